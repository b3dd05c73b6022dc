/*
 * Checks how an orbiting leaf is fired. A client item use while a leaf orbits turns one into a
 * ProjectileLeafEntity 0.5 ahead of the eye, moving 1.25 per tick along the look. The fired slot
 * reads PROJECTILE on the client, and shots are throttled. The shot passes orbiting leaves, items
 * and armour stands, and hits the first living entity. At level 2 it ignores a raised shield and
 * deals 6.5 to the non-living Target. It is gone after 60 ticks in the air or on striking a block,
 * and its slot reads READY again on the client afterwards.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.entity.ModEntityType;
import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.belvirel.chestplateaegis.entity.leaf.ProjectileLeafEntity;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.registry.ModEnchantments;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LeafShotTest {
    private final TestGame game = new TestGame();

    /**
     * A non-living target that counts the damage it is dealt.
     */
    static class Target extends Entity {
        /**
         * A 1 by 1 entity type under a test namespace, built directly so that it needs no registry
         * entry.
         */
        static final EntityType<Target> TYPE = EntityType.Builder.of(Target::new, MobCategory.MISC).sized(1.0F, 1.0F)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("test", "target")));
        /**
         * The sum of every amount passed to hurtServer, since the entity has no health of its own.
         */
        float taken;

        Target(EntityType<Target> type, Level level) {
            super(type, level);
        }

        @Override
        protected void defineSynchedData(SynchedEntityData.Builder builder) {
        }

        @Override
        public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
            // Records the amount and reports the hit as landed, so the shot treats it as struck.
            taken += amount;
            return true;
        }
    }

    /**
     * Scans every entity in the level and keeps instances of the class.
     */
    private List<Entity> all(Class<?> type) {
        return StreamSupport.stream(game.level.getAllEntities().spliterator(), false).filter(type::isInstance).toList();
    }

    /**
     * Reads the slot from the client player's copy of the manager, so passing checks mean the
     * state was synced.
     */
    private LeafData.State clientSlot(int index) {
        return LeafData.getState(((PlayerEntityLeafManager) TestGame.CLIENT.player).chestplate_aegis_mod$getLeafManager().slots[index].state());
    }

    /**
     * Steve, looking along +Z, with one orbiting leaf per 20 ticks asked for, fires once.
     */
    private ProjectileLeafEntity fire(int enchantmentLevel, int leaves) {
        game.player.setPos(0.5, 64, 0.5);
        game.wear(game.player, ModEnchantments.LEAVES, enchantmentLevel);
        // Leaves spawn at tick 21 and then every 20 ticks, so waiting 1 + 20 × leaves gives that
        // many. For example, 2 leaves need 41 ticks.
        game.tick(1 + 20 * leaves);
        TestGame.CLIENT.startUseItem();
        List<Entity> shot = all(ProjectileLeafEntity.class);
        // One use fires exactly one leaf.
        assertEquals(1, shot.size());
        return (ProjectileLeafEntity) shot.get(0);
    }

    @Test
    void usingAnItemFiresOneOrbitingLeafAlongTheLookAndIsThrottled() {
        ProjectileLeafEntity projectile = fire(1, 2);
        // The player faces +Z, so the shot starts 0.5 blocks in front of the eye.
        Vec3 start = game.player.getEyePosition().add(0, 0, 0.5);
        assertEquals(0.0, projectile.position().distanceTo(start), 1e-9);
        assertEquals(0.0, projectile.getDeltaMovement().distanceTo(new Vec3(0, 0, 1.25)), 1e-9);
        assertEquals(LeafData.State.PROJECTILE, clientSlot(projectile.getIndex()));
        // Of the two orbiting leaves, one is still circling.
        assertEquals(1, all(OrbitingLeafEntity.class).size());

        game.tick(1);
        // Uses 1 and 11 ticks after the first shot are refused, and the use at 12 ticks fires.
        TestGame.CLIENT.startUseItem();
        assertEquals(1, all(ProjectileLeafEntity.class).size());
        game.tick(10);
        TestGame.CLIENT.startUseItem();
        assertEquals(1, all(ProjectileLeafEntity.class).size());
        game.tick(1);
        TestGame.CLIENT.startUseItem();
        assertEquals(2, all(ProjectileLeafEntity.class).size());
        // The second shot takes the last orbiting leaf.
        assertEquals(0, all(OrbitingLeafEntity.class).size());
    }

    @Test
    void theShotPassesLeavesItemsAndArmorStandsAndHurtsTheFirstLivingEntity() {
        ProjectileLeafEntity projectile = fire(1, 1);
        int index = projectile.getIndex();
        // A point 0.8 further along the path and 0.5 lower. The leaf, stand and item are placed
        // around it so they overlap the shot's line.
        Vec3 near = projectile.position().add(0, -0.5, 0.8);
        LeavesTest.spawn(game.level, ModEntityType.ORBITING_LEAF_PROJECTILE, near.x, near.y + 0.5, near.z);
        ArmorStand stand = LeavesTest.spawn(game.level, EntityType.ARMOR_STAND, near.x, near.y - 1, near.z);
        ItemEntity item = LeavesTest.spawn(game.level, EntityType.ITEM, near.x, near.y + 0.4, near.z);
        // The zombie stands in the path at z 4.5. The shot starts at z 1.0 and moves 1.25 per
        // tick, so it reaches 4.75 after three ticks.
        Zombie zombie = LeavesTest.spawn(game.level, EntityType.ZOMBIE, 0.5, 64, 4.5);
        game.tick(1);
        assertFalse(projectile.isRemoved());
        assertEquals(20.0F, stand.getHealth());
        assertFalse(item.isRemoved());
        game.tick(2);
        // A level 1 shot deals 5, taking 20 health to 15.
        assertEquals(15.0F, zombie.getHealth());
        assertTrue(projectile.isRemoved());
        // The slot is READY again once the shot is spent.
        assertEquals(LeafData.State.READY, clientSlot(index));
    }

    @Test
    void atLevelTwoTheShotIgnoresShieldsAndHitsHarderOnNonLivingTargets() {
        ProjectileLeafEntity projectile = fire(2, 1);
        Zombie zombie = LeavesTest.spawn(game.level, EntityType.ZOMBIE, 0.5, 64, 3.5);
        zombie.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        zombie.setShieldRaised(true);
        game.tick(3);
        assertTrue(projectile.isRemoved());
        // The raised shield does not block the level 2 shot, which deals 6 (20 → 14).
        assertEquals(14.0F, zombie.getHealth());

        TestGame next = new TestGame();
        next.player.setPos(0.5, 64, 0.5);
        next.wear(next.player, ModEnchantments.LEAVES, 2);
        // A fresh game with level 2 leaves. 21 ticks give it one orbiting leaf to fire.
        next.tick(21);
        Target target = Target.TYPE.create(next.level);
        target.setPos(0.5, 65, 3.5);
        next.level.addFreshEntity(target);
        TestGame.CLIENT.startUseItem();
        next.tick(3);
        // The non-living target takes 6.5, half a point more than the zombie did.
        assertEquals(6.5F, target.taken);
    }

    @Test
    void theShotIsGoneOnABlockAndAfter60TicksInTheAir() {
        ProjectileLeafEntity projectile = fire(1, 1);
        game.tick(60);
        // The shot survives 60 ticks in the air and is removed on the 61st.
        assertFalse(projectile.isRemoved());
        game.tick(1);
        assertTrue(projectile.isRemoved());

        // The wait lets an orbiting leaf form again, which the next shot needs.
        game.tick(40);
        // The stone at (0, 65, 4) lies in the shot's line, so the shot ends on it within three
        // ticks.
        game.level.setBlock(new BlockPos(0, 65, 4), Blocks.STONE.defaultBlockState());
        TestGame.CLIENT.startUseItem();
        ProjectileLeafEntity next = (ProjectileLeafEntity) all(ProjectileLeafEntity.class).get(0);
        game.tick(3);
        assertTrue(next.isRemoved());
        assertEquals(LeafData.State.READY, clientSlot(next.getIndex()));
    }
}
