/*
 * A thrown leaf flies as a persistent projectile for at most about three seconds, deals leaf
 * damage on the server to the first entity it hits, and vanishes on any block hit. Its tracked
 * index ties it to a slot of the owning player, and every removal refreshes that slot through the
 * world's global leaf manager, as the orbiting leaf does.
 */
package com.belvirel.entity.leaf;

import com.belvirel.entity.damage.ModDamageSourcesAccessor;
import com.belvirel.world.GlobalLeafManagerAccessor;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ItemEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.data.DataTracker;
import net.minecraft.entity.data.TrackedData;
import net.minecraft.entity.data.TrackedDataHandlerRegistry;
import net.minecraft.entity.decoration.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.PersistentProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.util.hit.BlockHitResult;
import net.minecraft.util.hit.EntityHitResult;
import net.minecraft.world.World;

public class ProjectileLeafEntity extends PersistentProjectileEntity {
    // used for tracking the position of the entity in the leaf data array of the player
    private static final TrackedData<Integer> INDEX =
            DataTracker.registerData(ProjectileLeafEntity.class, TrackedDataHandlerRegistry.INTEGER);

    public ProjectileLeafEntity(EntityType<? extends PersistentProjectileEntity> entityType, World world) {
        super((EntityType<? extends PersistentProjectileEntity>) entityType, world);
        // -1 until setIndex assigns a slot.
        dataTracker.startTracking(INDEX, -1);
    }

    @Override
    public void tick() {
        super.tick();

        // Discarded on the first tick on which age exceeds 60.
        if (this.age > 60) {
            this.discard();
        }
    }

    // deals leaf damage instead of the normal projectile damage
    @Override
    protected void onEntityHit(EntityHitResult entityHitResult) {
        // Damage is dealt only on the server; super.onEntityHit is not called, so only the leaf
        // damage below applies.
        if (getWorld().isClient()) return;

        Entity entity = entityHitResult.getEntity();
        if (entity instanceof OrbitingLeafEntity) return;
        if (entity instanceof ItemEntity) return;
        if (entity instanceof ArmorStandEntity) return;

        // Without a player owner, the hit does nothing and the leaf is not discarded.
        if (this.getOwner() instanceof PlayerEntity owner) {
            int enchantmentLevel = ((GlobalLeafManagerAccessor)owner.getWorld())
                    .chestplate_aegis_mod$getGlobalLeafManager().enchantmentLevel(owner);
            float damageAmount = 5.0f;
            // Level 2 trace: a blocking living target takes 6.0, a non-blocking living target
            // keeps 5.0, and a non-living entity takes 6.5; other levels always deal 5.0.
            if (enchantmentLevel == 2) {
                if (entity instanceof LivingEntity livingEntity) {
                    if (livingEntity.isBlocking()) damageAmount = 6.0f;
                }
                else damageAmount = 6.5f;
            }

            entity.damage(((ModDamageSourcesAccessor)this.getWorld().getDamageSources()).chestplate_aegis_mod$leaf(this, this.getOwner()), damageAmount);
            this.discard();
        }
    }

    @Override
    protected void onBlockHit(BlockHitResult blockHitResult) {
        // the leaf disappears instead of sticking in the block
        this.discard();
    }

    @Override
    protected ItemStack asItemStack() {
        // the leaf has no item form
        return ItemStack.EMPTY;
    }

    @Override
    public void remove(RemovalReason reason) {
        // Only a server world's manager is refreshed; on the client, removal goes straight to the
        // base class.
        if (this.getOwner() != null) {
            World world = this.getOwner().getWorld();
            if (world instanceof ServerWorld serverWorld) {
                ((GlobalLeafManagerAccessor)serverWorld)
                        .chestplate_aegis_mod$getGlobalLeafManager().refreshSlotData(((PlayerEntity)this.getOwner()), this.getIndex());
            }
        }
        super.remove(reason);
    }

    /**
     * Slot index is read from tracked data, so client and server agree on it.
     */
    public int getIndex() {
        return this.dataTracker.get(INDEX);
    }

    public void setIndex(int index) {
        this.dataTracker.set(INDEX, index);
    }
}
