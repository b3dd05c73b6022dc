/*
 * Checks the orbiting leaves of the leaves enchantment. They spawn on a 20-tick schedule up to
 * eight, sit on a ring whose radius, speed and count are synced in PlayerEntityOrbitData, and
 * settle to a resting radius and speed. Each is drawn as one quad, and contact hurts living
 * entities but not the owner. Without the chestplate they are released one by one, and they go
 * with an owner who is removed or disconnects. They also do not stop block placement. The static
 * helpers leaves and spawn are shared with the other tests, which use them to find a player's
 * leaves and to place entities.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.entity.data.PlayerEntityOrbitData;
import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.world.GlobalLeafManager;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.StreamSupport;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class LeavesTest {
    private final TestGame game = new TestGame();

    /**
     * Keeps the level's OrbitingLeafEntity instances whose owner is this exact player object.
     */
    static List<OrbitingLeafEntity> leaves(ServerLevel level, Player owner) {
        return StreamSupport.stream(level.getAllEntities().spliterator(), false)
                .filter(entity -> entity instanceof OrbitingLeafEntity leaf && leaf.getOwner() == owner)
                .map(entity -> (OrbitingLeafEntity) entity).toList();
    }

    /**
     * Creates the entity from its type, places it, and adds it to the level, returning it for
     * assertions.
     */
    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void aLeafSpawnsEvery20TicksUpToEightEachOnItsRing() {
        game.wear(game.player, ModEnchantments.LEAVES, 2);
        game.tick(20);
        // No leaf exists through tick 20, and the first appears on tick 21.
        assertEquals(0, leaves(game.level, game.player).size());
        game.tick(1);
        assertEquals(1, leaves(game.level, game.player).size());
        game.tick(19);
        assertEquals(1, leaves(game.level, game.player).size());
        // 221 ticks give leaves at ticks 21, 41 and so on up to 161, eight in all. The later ticks
        // show the count holds at eight.
        game.tick(180);

        List<OrbitingLeafEntity> leaves = leaves(game.level, game.player);
        assertEquals(8, leaves.size());
        PlayerEntityOrbitData orbit = game.player.getEntityData().get(PlayerEntityOrbitData.PLAYER_ORBIT_DATA);
        assertEquals(8, orbit.leavesCount());
        for (OrbitingLeafEntity leaf : leaves) {
            double dx = leaf.getX() - game.player.getX();
            double dz = leaf.getZ() - game.player.getZ();
            // Each leaf's horizontal distance from the player equals the synced orbit radius.
            assertEquals(orbit.orbitRadius(), Math.sqrt(dx * dx + dz * dz), 1e-4);
            // Leaves ride 0.75 below the player's eye height.
            assertEquals(game.player.getEyeY() - 0.75, leaf.getY(), 1e-9);
            // The phase is tickCount × orbitSpeed plus index × 2π / 8, so the eight leaves sit 45°
            // apart. Index 2, for example, is a quarter turn ahead of index 0.
            double angle = game.player.tickCount * orbit.orbitSpeed() + 2 * Math.PI * leaf.getIndex() / 8;
            assertEquals(Math.cos(angle), dx / orbit.orbitRadius(), 1e-3);
        }
        // Each ring index from 0 to 7 is used exactly once.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7), leaves.stream().map(OrbitingLeafEntity::getIndex).sorted().toList());
        // The client's copy of every slot reads ORBITING, so the server state has been synced.
        assertTrue(Arrays.stream(((PlayerEntityLeafManager) TestGame.CLIENT.player).chestplate_aegis_mod$getLeafManager().slots)
                .allMatch(slot -> LeafData.getState(slot.state()) == LeafData.State.ORBITING));

        // Out of combat the ring eases in to its resting radius and speed.
        game.tick(100);
        orbit = game.player.getEntityData().get(PlayerEntityOrbitData.PLAYER_ORBIT_DATA);
        assertEquals(2.0F, orbit.orbitRadius(), 1e-3F);
        assertEquals(0.025F, orbit.orbitSpeed(), 1e-3F);
    }

    @Test
    void eachLeafIsDrawnAsOneSmallQuadWithItsTextureCentredOnIt() {
        game.wear(game.player, ModEnchantments.LEAVES, 1);
        // 41 ticks give two leaves.
        game.tick(41);
        List<OrbitingLeafEntity> leaves = leaves(game.level, game.player);
        List<SubmitNodeCollector.Node> nodes = TestGame.CLIENT.renderFrame().world().nodes();
        assertEquals(2, leaves.size());
        // Exactly one quad is drawn per leaf.
        assertEquals(2, nodes.size());
        for (SubmitNodeCollector.Node quad : nodes) {
            assertEquals(Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/entity/leaf.png"), quad.texture());
            assertEquals(4, quad.vertices().size());
            // The first two corners are 0.35 apart, the quad's width.
            assertEquals(0.35F, quad.vertices().get(0).distance(quad.vertices().get(1)), 1e-5F);
        }
        for (OrbitingLeafEntity leaf : leaves) {
            Vec3 centre = leaf.getBoundingBox().getCenter();
            // The mean of a quad's four corners must fall on the leaf's bounding box centre, with
            // exactly one quad matching each leaf.
            assertEquals(1, nodes.stream().map(quad -> quad.vertices().stream().reduce(new Vector3f(), Vector3f::add).div(4.0F))
                    .filter(middle -> centre.distanceTo(new Vec3(middle.x, middle.y, middle.z)) < 1e-4).count());
        }
    }

    @Test
    void aLeafHurtsALivingEntityItTouchesButNotItsOwnerItemsOrArmorStands() {
        // Each enchantment level runs in its own fresh game.
        for (int level : new int[] {1, 2}) {
            TestGame game = new TestGame();
            // Past the first 200 ticks, which count as combat, the ring turns slowly.
            game.tick(200);
            game.wear(game.player, ModEnchantments.LEAVES, level);
            game.tick(21);
            OrbitingLeafEntity leaf = leaves(game.level, game.player).get(0);
            // The stand sits one block below the leaf and the item at the leaf, so both overlap
            // its path for the next five ticks.
            ArmorStand stand = spawn(game.level, EntityType.ARMOR_STAND, leaf.getX(), leaf.getY() - 1, leaf.getZ());
            ItemEntity item = spawn(game.level, EntityType.ITEM, leaf.getX(), leaf.getY(), leaf.getZ());
            game.tick(5);
            assertFalse(leaf.isRemoved());
            assertEquals(20.0F, stand.getHealth());
            assertFalse(item.isRemoved());
            // The owner is untouched by its own leaf.
            assertEquals(20.0F, game.player.getHealth());

            Zombie zombie = spawn(game.level, EntityType.ZOMBIE, leaf.getX(), leaf.getY() - 1, leaf.getZ());
            game.tick(1);
            // A level 2 leaf deals 5.5 (20 → 14.5) and a level 1 leaf deals 4 (20 → 16).
            assertEquals(level == 2 ? 14.5F : 16.0F, zombie.getHealth());
            assertTrue(leaf.isRemoved());
            // The hit is credited to the owner in both directions.
            assertSame(zombie, game.player.getLastHurtMob());
            assertSame(game.player, zombie.getLastHurtByMob());
            // The spent slot is READY again on the server and on the client.
            assertEquals(LeafData.State.READY, LeafData.getState(((PlayerEntityLeafManager) game.player).chestplate_aegis_mod$getLeafManager().slots[0].state()));
            assertEquals(LeafData.State.READY, LeafData.getState(((PlayerEntityLeafManager) TestGame.CLIENT.player).chestplate_aegis_mod$getLeafManager().slots[0].state()));
        }
    }

    @Test
    void takenOffTheChestplateLetsOneLeafGoEvery20Ticks() {
        game.wear(game.player, ModEnchantments.LEAVES, 1);
        game.tick(200);
        game.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        // After the chestplate is removed, all eight stay for 20 ticks. One then leaves on tick 21
        // and another 20 ticks later.
        game.tick(20);
        assertEquals(8, leaves(game.level, game.player).size());
        game.tick(1);
        assertEquals(7, leaves(game.level, game.player).size());
        game.tick(20);
        assertEquals(6, leaves(game.level, game.player).size());
        // The synced leaf count follows the release.
        assertEquals(6, game.player.getEntityData().get(PlayerEntityOrbitData.PLAYER_ORBIT_DATA).leavesCount());
    }

    @Test
    void takenOffTheChestplateAlsoClearsAUsedSlotWhoseLeafIsGoneFromTheWorld() {
        game.wear(game.player, ModEnchantments.LEAVES, 1);
        game.tick(21);
        LeafData[] slots = ((PlayerEntityLeafManager) game.player).chestplate_aegis_mod$getLeafManager().slots;
        // As when the leaf was unloaded in a world its owner had left.
        slots[1] = GlobalLeafManager.orbitingLeaf(game.player.getStringUUID(), UUID.randomUUID().toString());
        game.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        game.tick(41);
        // Within 41 ticks the released real leaf and the missing one both end READY, and the count
        // reaches 0.
        assertEquals(LeafData.State.READY, LeafData.getState(slots[1].state()));
        assertEquals(0, game.player.getEntityData().get(PlayerEntityOrbitData.PLAYER_ORBIT_DATA).leavesCount());
    }

    @Test
    void leavesGoWithAPlayerWhoIsRemovedOrDisconnects() {
        ServerPlayer other = game.server.placeNewPlayer("Alex", false);
        game.wear(game.player, ModEnchantments.LEAVES, 1);
        game.wear(other, ModEnchantments.LEAVES, 1);
        game.tick(200);
        other.remove(Entity.RemovalReason.KILLED);
        // Removing Alex takes his leaves at once and leaves Steve's eight in place.
        assertEquals(0, leaves(game.level, other).size());
        assertEquals(8, leaves(game.level, game.player).size());
        List<OrbitingLeafEntity> leaves = leaves(game.level, game.player);
        game.player.disconnect();
        // Disconnecting removes Steve's leaves immediately, and after one tick the level holds no
        // entities at all.
        assertTrue(leaves.stream().allMatch(Entity::isRemoved));
        game.tick(1);
        assertEquals(List.of(), StreamSupport.stream(game.level.getAllEntities().spliterator(), false).toList());
    }

    @Test
    void aBlockCanBePlacedWhereOnlyAnOrbitingLeafStands() {
        game.wear(game.player, ModEnchantments.LEAVES, 1);
        game.tick(21);
        OrbitingLeafEntity leaf = leaves(game.level, game.player).get(0);
        BlockPos atLeaf = leaf.blockPosition();
        // A leaf standing in the block's cell does not stop placement.
        assertTrue(game.level.placeBlock(atLeaf, Blocks.STONE.defaultBlockState()));
        assertTrue(game.level.getBlockState(atLeaf).is(Blocks.STONE));

        // A zombie beside the leaf still stops the block.
        spawn(game.level, EntityType.ZOMBIE, leaf.getX(), leaf.getY(), leaf.getZ());
        // The block is cleared back to air so the second placement meets only the zombie.
        game.level.setBlock(atLeaf, Blocks.AIR.defaultBlockState());
        assertFalse(game.level.placeBlock(atLeaf, Blocks.STONE.defaultBlockState()));
    }
}
