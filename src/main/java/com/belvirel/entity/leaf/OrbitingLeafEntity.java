/*
 * Each tick, on both server and client, the leaf is moved onto a circle around its owning player,
 * using the owner's tracked leaf count, orbit radius and orbit speed. On the server, the leaf then
 * damages the first eligible entity it overlaps and removes itself. Owner and slot index live in
 * tracked data, so both sides place the leaf the same way. Every removal, discard included, goes
 * through remove, which asks the world's global leaf manager to refresh the owner's slot at this
 * index.
 */
package com.belvirel.entity.leaf;

import com.belvirel.entity.damage.ModDamageSourcesAccessor;
import com.belvirel.entity.player.PlayerOrbitTrackers;
import com.belvirel.world.GlobalLeafManagerAccessor;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ItemEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.data.DataTracker;
import net.minecraft.entity.data.TrackedData;
import net.minecraft.entity.data.TrackedDataHandlerRegistry;
import net.minecraft.entity.decoration.ArmorStandEntity;
import net.minecraft.entity.mob.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.jetbrains.annotations.Nullable;

public class OrbitingLeafEntity extends MobEntity {
    // references the owner's Uuid to get position data
    private static final TrackedData<Optional<UUID>> OWNER_UUID =
            DataTracker.registerData(OrbitingLeafEntity.class, TrackedDataHandlerRegistry.OPTIONAL_UUID);
    /**
     * Slot index among the owner's eight leaf slots; -1 until setIndex is called.
     */
    private static final TrackedData<Integer> INDEX =
            DataTracker.registerData(OrbitingLeafEntity.class, TrackedDataHandlerRegistry.INTEGER);

    public OrbitingLeafEntity(EntityType<? extends MobEntity> entityType, World world) {
        super((EntityType<? extends MobEntity>) entityType, world);
        // With no gravity and with noClip, gravity and block collision don't pull the leaf off the
        // orbit position set each tick.
        this.setNoGravity(true);

        this.noClip = true;

        dataTracker.startTracking(OWNER_UUID, Optional.empty());
        dataTracker.startTracking(INDEX, -1);
    }

    // follow the owner's position; discard the leaf if the owner is gone
    @Override
    public void tick() {
        PlayerEntity player = this.getOwner();

        if (player != null) this.handleOrbitMovement(player);
        else this.discard();

        // When the owner is missing, the leaf is already discarded here, but on the server
        // onCollision still runs; its null owner check then skips every hit.
        if (this.getWorld().isClient) return; // skip all the below code

        // handle collision with entities
        this.onCollision();
    }

    private void handleOrbitMovement(PlayerEntity player) {
        // place the leaf on a circle around the player, spaced evenly by its slot index
        int index = this.getIndex();
        int count = player.getDataTracker().get(PlayerOrbitTrackers.LEAVES_COUNT);
        float orbitRadius = player.getDataTracker().get(PlayerOrbitTrackers.ORBIT_RADIUS);
        float orbitSpeed = player.getDataTracker().get(PlayerOrbitTrackers.ORBIT_SPEED);
        float baseRotation = player.age * orbitSpeed;
        // Example: index 2 of count 8 gives 2π·2/8 = π/2, a quarter turn ahead of slot 0.
        float offset = 6.2831855f * index / count; // 2 * PI
        float orbitPos = baseRotation + offset;
        if (orbitPos > 6.2831855f) orbitPos -= 6.2831855f;
        double x = player.getX() + orbitRadius * Math.cos(orbitPos);
        double y = player.getEyeY() - 0.75;
        double z = player.getZ() + orbitRadius * Math.sin(orbitPos);

        this.setPosition(x, y, z);
        // Matching previous and current coordinates leaves no gap for tick interpolation to blend
        // across, so the leaf is drawn exactly at its orbit point.
        this.prevX = x;
        this.prevY = y;
        this.prevZ = z;
        this.setVelocity(Vec3d.ZERO);
    }

    private void onCollision() {
        List<Entity> hits =  getWorld().getOtherEntities(this, this.getBoundingBox());
        for (Entity entity : hits) {
            // check to avoid attacking the owner and some non-mob-entities
            if (this.getOwner() == null) continue;
            if (entity instanceof OrbitingLeafEntity) continue;
            if (entity instanceof ItemEntity) continue;
            if (entity instanceof ArmorStandEntity) continue;
            if (entity instanceof ProjectileLeafEntity) continue;
            if (entity == this.getOwner()) continue;

            int enchantmentLevel = ((GlobalLeafManagerAccessor)this.getOwner().getWorld())
                    .chestplate_aegis_mod$getGlobalLeafManager().enchantmentLevel(this.getOwner());
            float damageAmount = 4.0f;
            // Level 2 raises damage from 4.0 to 5.5; any other level keeps 4.0.
            if (enchantmentLevel == 2) damageAmount = 5.5f;

            entity.damage(((ModDamageSourcesAccessor)this.getWorld().getDamageSources()).chestplate_aegis_mod$leaf(this, this.getOwner()), damageAmount);
            // The hit is credited to the owner, both on the target's side and on the owner's side.
            if (entity instanceof LivingEntity livingEntity) livingEntity.setAttacker(this.getOwner());
            this.getOwner().onAttacking(entity);
            // Only the first eligible entity takes damage, then the leaf removes itself.
            this.discard();
            break;
        }
    }

    @Override
    public void remove(RemovalReason reason) {
        // With an owner present, the owner's slot at this index is refreshed before the base
        // removal.
        if (this.getOwner() != null) {
            World world = this.getOwner().getWorld();
            if (world instanceof ServerWorld serverWorld) {
                ((GlobalLeafManagerAccessor)serverWorld)
                        .chestplate_aegis_mod$getGlobalLeafManager().refreshSlotData(this.getOwner(), this.getIndex());
            }
        }
        super.remove(reason);
    }

    /**
     * Resolves the UUID against players in the leaf's current world on each call, so this is null
     * when the owner is absent from that world.
     */
    public @Nullable PlayerEntity getOwner() {
        if (this.dataTracker.get(OWNER_UUID).isPresent()) {
            return this.getWorld().getPlayerByUuid(this.dataTracker.get(OWNER_UUID).get());
        }
        return null;
    }

    public void setOwner(PlayerEntity owner) {
        this.dataTracker.set(OWNER_UUID, Optional.of(owner.getUuid()));
    }

    public int getIndex() {
        return this.dataTracker.get(INDEX);
    }

    public void setIndex(int index) {
        this.dataTracker.set(INDEX, index);
    }

    /**
     * Neither attackable nor hittable, so player attacks and hit checks pass over the leaf.
     */
    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public boolean canHit() {
        return false;
    }
}
