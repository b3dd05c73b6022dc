/*
 * Fires a leaf projectile built on AbstractArrow. It is discarded after 60 ticks or on any block
 * hit, and on the server it damages a struck entity when its owner is a player. Its slot index is
 * synced data, and on removal it is passed to the global leaf manager's refreshSlotData.
 */
package com.belvirel.chestplateaegis.entity.leaf;

import com.belvirel.chestplateaegis.entity.damage.ModDamageSourcesAccessor;
import com.belvirel.chestplateaegis.entity.data.ProjectileLeafEntityData;
import com.belvirel.chestplateaegis.world.GlobalLeafManagerAccessor;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class ProjectileLeafEntity extends AbstractArrow {

    public static final EntityDataAccessor<ProjectileLeafEntityData> PROJECTILE_LEAF_DATA = SynchedEntityData.defineId(ProjectileLeafEntity.class, ProjectileLeafEntityData.PROJECTILE_LEAF_DATA_HANDLER);

    public ProjectileLeafEntity(EntityType<? extends AbstractArrow> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(PROJECTILE_LEAF_DATA, ProjectileLeafEntityData.DEFAULT);
    }

    @Override
    public void tick() {
        super.tick();
        // The leaf is discarded on tick 61, about three seconds at 20 ticks per second.
        if (this.tickCount > 60) {
            this.discard();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        if (this.level() instanceof ServerLevel world) {
            Entity entity = entityHitResult.getEntity();
            // The leaf returns early without being discarded, so these entities do not consume it.
            if (entity instanceof OrbitingLeafEntity || entity instanceof ItemEntity || entity instanceof ArmorStand) {
                return;
            }
            // With a non-player owner no damage is dealt, and the leaf is not discarded here.
            if (this.getOwner() instanceof Player player) {
                int level = ((GlobalLeafManagerAccessor)world).chestplate_aegis_mod$getGlobalLeafManager().enchantmentLevel(player);
                float amount = 5.0F;
                // At level 2, a blocking living target takes 6.0, a non-blocking living target
                // stays at 5.0, and a non-living target takes 6.5. Other levels always deal 5.0.
                if (level == 2) {
                    if (entity instanceof LivingEntity living) {
                        if (living.isBlocking()) {
                            amount = 6.0F;
                        }
                    } else {
                        amount = 6.5F;
                    }
                }
                // Unlike the orbiting leaf, this projectile is passed as the direct source entity.
                entity.hurtServer(world, ((ModDamageSourcesAccessor)world.damageSources()).chestplate_aegis_mod$leaf(this, this.getOwner()), amount);
                this.discard();
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult) {
        // Discarding on any block hit keeps the leaf from sticking in blocks as an arrow would.
        this.discard();
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        // An empty stack leaves nothing to pick up.
        return ItemStack.EMPTY;
    }

    @Override
    public void remove(RemovalReason reason) {
        if (this.getOwner() != null) {
            Level level = this.getOwner().level();
            if (level instanceof ServerLevel serverWorld) {
                ((GlobalLeafManagerAccessor)serverWorld).chestplate_aegis_mod$getGlobalLeafManager().refreshSlotData((Player)this.getOwner(), this.getIndex());
            }
        }
        super.remove(reason);
    }

    public int getIndex() {
        return entityData.get(PROJECTILE_LEAF_DATA).index();
    }

    public void setIndex(int index) {
        entityData.set(PROJECTILE_LEAF_DATA, new ProjectileLeafEntityData(index));
    }
}
