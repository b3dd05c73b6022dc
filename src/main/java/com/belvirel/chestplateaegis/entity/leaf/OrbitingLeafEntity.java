/*
 * Drives a Mob-based leaf that circles its owning player and strikes the first eligible entity it
 * overlaps. Each tick it reads the owner's synced PlayerEntityOrbitData and places itself on a
 * ring around the player; with no resolvable owner it discards itself. The owner UUID string and
 * slot index live together in synced entity data and are replaced as a whole by the setters. On
 * removal it asks the level's global leaf manager to refresh the owner's slot for its index.
 */
package com.belvirel.chestplateaegis.entity.leaf;

import com.belvirel.chestplateaegis.entity.damage.ModDamageSourcesAccessor;
import com.belvirel.chestplateaegis.entity.data.OrbitingLeafEntityData;
import com.belvirel.chestplateaegis.entity.data.PlayerEntityOrbitData;
import com.belvirel.chestplateaegis.world.GlobalLeafManagerAccessor;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class OrbitingLeafEntity extends Mob {

    /**
     * Synced owner UUID string and slot index, registered with its DEFAULT value in
     * defineSynchedData.
     */
    public static final EntityDataAccessor<OrbitingLeafEntityData> ORBITING_LEAF_DATA = SynchedEntityData.defineId(
            OrbitingLeafEntity.class,
            OrbitingLeafEntityData.ORBITING_LEAF_DATA_HANDLER
    );

    public OrbitingLeafEntity(EntityType<? extends Mob> entityType, Level world) {
        super(entityType, world);
        // Without gravity or physics the leaf passes through blocks, and its position comes only
        // from handleOrbitMovement.
        this.setNoGravity(true);
        this.noPhysics = true;
    }

    @Override
    public void tick() {
        // tick does not call super.tick(), so the usual Mob ticking does not run and the orbit
        // math alone moves the leaf.
        Player player = getOwner();
        if (player != null) {
            handleOrbitMovement(player);
        } else {
            // Reached when the UUID is empty or the player is not found in this level.
            this.discard();
        }
        // Damage is applied only on the server, and it still runs on the tick the leaf was
        // discarded.
        if (this.level() instanceof ServerLevel world) {
            onCollision(world);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ORBITING_LEAF_DATA, OrbitingLeafEntityData.DEFAULT);
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean saveAsPassenger(ValueOutput view) {
        return false;
    }

    private void handleOrbitMovement(Player player) {
        int index = this.getIndex();
        PlayerEntityOrbitData orbitData = player.getEntityData().get(PlayerEntityOrbitData.PLAYER_ORBIT_DATA);
        int count = orbitData.leavesCount();
        float orbitRadius = orbitData.orbitRadius();
        float orbitSpeed = orbitData.orbitSpeed();
        float baseRotation = player.tickCount * orbitSpeed;
        // The offset spreads count leaves evenly, for example count 4 and index 1 give 2π·1/4 =
        // π/2. The count is divided into, so it must be nonzero for a finite angle.
        float offset = Mth.TWO_PI * index / count; // leaves evenly spaced around the player
        float orbitPos = baseRotation + offset;
        // Only one turn is removed, so a large tickCount·speed such as 100·0.2 = 20 rad stays
        // above 2π. cos and sin are periodic, so the position is still correct.
        if (orbitPos > Mth.TWO_PI) {
            orbitPos -= Mth.TWO_PI;
        }
        double x = player.getX() + orbitRadius * Math.cos(orbitPos);
        // Height is fixed at 0.75 below the owner's eyes, whatever the angle.
        double y = player.getEyeY() - 0.75;
        double z = player.getZ() + orbitRadius * Math.sin(orbitPos);
        this.setPos(x, y, z);

        // set previous position to avoid interpolation
        this.xo = x;
        this.yo = y;
        this.zo = z;

        // Motion is zeroed so nothing carries the leaf away from the computed point between ticks.
        this.setDeltaMovement(Vec3.ZERO);
    }

    private void onCollision(ServerLevel world) {
        // Passing this to getEntities excludes the leaf itself from its own hits.
        List<Entity> hits = this.level().getEntities(this, this.getBoundingBox());
        for (Entity entity : hits) {
            // Other leaves, items, armor stands and the owner are skipped. The first remaining
            // overlap is the only one hit.
            if (this.getOwner() != null && !(entity instanceof OrbitingLeafEntity) && !(entity instanceof ItemEntity) && !(entity instanceof ArmorStand) && !(entity instanceof ProjectileLeafEntity) && entity != this.getOwner()) {
                int level =((GlobalLeafManagerAccessor)this.getOwner().level()).chestplate_aegis_mod$getGlobalLeafManager().enchantmentLevel(this.getOwner());
                float amount = 4.0F;
                // Enchantment level 2 deals 5.5 damage, and any other level deals 4.0.
                if (level == 2) {
                    amount = 5.5F;
                }
                // The leaf damage source takes a null direct entity and the owner as its cause.
                entity.hurtServer(world, ((ModDamageSourcesAccessor)world.damageSources()).chestplate_aegis_mod$leaf(null, this.getOwner()), amount);
                // Crediting the owner as attacker refreshes the hurt-mob timestamps that
                // LeafManager.update checks with its 200-tick combat window.
                if (entity instanceof LivingEntity livingEntity) {
                    livingEntity.setLastHurtByMob(this.getOwner());
                }
                this.getOwner().setLastHurtMob(entity);
                // The leaf is spent after one hit, and the break stops any further targets this
                // tick.
                this.discard();
                break;
            }
        }
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Refreshing happens before super.remove while the owner can still be resolved through
        // this leaf's level.
        if (this.getOwner() != null) {
            Level level = this.getOwner().level();
            if (level instanceof ServerLevel serverWorld) {
                ((GlobalLeafManagerAccessor)serverWorld).chestplate_aegis_mod$getGlobalLeafManager().refreshSlotData(this.getOwner(), this.getIndex());
            }
        }
        super.remove(reason);
    }

    @Nullable
    public Player getOwner() {
        String ownerUuid = entityData.get(ORBITING_LEAF_DATA).ownerUuid();
        // An empty string means no owner. UUID.fromString throws on a malformed non-empty value.
        if (!ownerUuid.isEmpty()) {
            return level().getPlayerByUUID(UUID.fromString(ownerUuid));
        }
        return null;
    }

    public void setOwner(Player owner) {
        OrbitingLeafEntityData original = entityData.get(ORBITING_LEAF_DATA);
        // Keeps the current index and swaps only the owner.
        entityData.set(ORBITING_LEAF_DATA, new OrbitingLeafEntityData(owner.getStringUUID(), original.index()));
    }

    public int getIndex() {
        return entityData.get(ORBITING_LEAF_DATA).index();
    }

    public void setIndex(int index) {
        OrbitingLeafEntityData original = entityData.get(ORBITING_LEAF_DATA);
        // Keeps the owner and swaps only the index.
        entityData.set(ORBITING_LEAF_DATA, new OrbitingLeafEntityData(original.ownerUuid(), index));
    }
}
