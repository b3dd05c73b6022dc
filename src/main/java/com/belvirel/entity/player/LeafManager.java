/*
 * Keeps per-player state for up to eight leaves: each slot holds a LeafData with a state ordinal,
 * an optional leaf entity UUID and the player's UUID string, and the query methods scan the slots
 * in index order for READY or ORBITING ones. Each update call steps a short cooldown on leaf
 * projectile packets on both sides and, on the server only, eases the player's tracked orbit
 * radius and speed toward combat or resting targets. playerRemoved discards the leaf entities that
 * the slots still point to.
 */
package com.belvirel.entity.player;

import com.belvirel.attachment.LeafData;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.util.math.MathHelper;

// this is for player entity
public class LeafManager {
    private final PlayerEntity player;
    /**
     * Every slot starts READY with no entity UUID.
     */
    public LeafData[] slots = new LeafData[8];
    public int spawnTime = 20;
    public int nextLeafSpawn = 0;
    public int nextLeafDespawn = 0;
    private int clientLastLeafProjectileMade = 0;
    public boolean sentServerLeafProjectilePacket = false;
    public boolean canClientSendPacket = true;

    public LeafManager(PlayerEntity player) {
        this.player = player;
        for (int i = 0; i < 8; i++) {
            slots[i] = new LeafData(LeafData.State.READY.ordinal(), Optional.empty(), player.getUuidAsString());
        }
    }

    // throttles leaf projectile packets and, on the server, updates the orbit radius and speed
    public void update() {
        // Setting sentServerLeafProjectilePacket closes the gate on the next update; the counter
        // then rises by one per update while the gate is closed.
        if (sentServerLeafProjectilePacket) {
            canClientSendPacket = false;
            sentServerLeafProjectilePacket = false;
        }
        if (!canClientSendPacket) {
            // The gate reopens on the update that finds the counter above 10; the increment after
            // the reset leaves the counter at 1, so later cooldowns reopen one update sooner than
            // the first.
            if (clientLastLeafProjectileMade > 10) {
                canClientSendPacket = true;
                clientLastLeafProjectileMade = 0;
            }
            clientLastLeafProjectileMade += 1;
        }

        if (player.getWorld().isClient()) return;
        // logic to handle modifying leaf orbit details depending on certain states of player
        float smoothingFactor = 0.1f;
        // Combat mode lasts while fewer than 200 ticks have passed since the player last attacked
        // or was last attacked.
        boolean isAttackingOrWasAttacked = player.age - player.getLastAttackTime() < 200 || player.age - player.getLastAttackedTime() < 200;
        float newRadius;
        float newSpeed;

        if (isAttackingOrWasAttacked) {
            // combat settings
            float targetRadius = 8.0f;
            float targetSpeed = 0.2f;
            // Each update moves the current radius and speed a tenth of the way to these targets.
            newRadius = MathHelper.lerp(smoothingFactor, player.getDataTracker().get(PlayerOrbitTrackers.ORBIT_RADIUS), targetRadius);
            newSpeed = MathHelper.lerp(smoothingFactor, player.getDataTracker().get(PlayerOrbitTrackers.ORBIT_SPEED), targetSpeed);
        }
        else {
            // baseline
            float targetRadius = 2.0f;
            float targetSpeed = 0.025f;
            newRadius = MathHelper.lerp(smoothingFactor, player.getDataTracker().get(PlayerOrbitTrackers.ORBIT_RADIUS), targetRadius);
            newSpeed = MathHelper.lerp(smoothingFactor, player.getDataTracker().get(PlayerOrbitTrackers.ORBIT_SPEED), targetSpeed);
        }

        // Writing tracked data sends the new values to clients, where every orbiting leaf of this
        // player reads them.
        player.getDataTracker().set(PlayerOrbitTrackers.ORBIT_RADIUS, newRadius);
        player.getDataTracker().set(PlayerOrbitTrackers.ORBIT_SPEED, newSpeed);
    }

    public int getCount() {
        int count = 0;
        for (int i = 0; i < 8; i++) {
            LeafData slot = slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.ORBITING) count += 1;
        }
        return count;
    }

    // checks that the enchantment is equipped and at least one slot is ready for a new leaf
    public boolean canSpawnAnotherLeaf(boolean isEnchantmentEquipped) {
        if (!isEnchantmentEquipped) return false;
        for (int i = 0; i < 8; i++) {
            LeafData slot = slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.READY) return true;
        }
        return false;
    }

    /**
     * True only when all eight slots are READY.
     */
    private boolean areAllLeavesSpawned() {
        int count = 0;
        for (int i = 0; i < 8; i++) {
            LeafData slot = slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.READY) count += 1;
        }
        return count == 8;
    }

    /**
     * Lowest READY slot index, or -1 when no slot is READY.
     */
    public int getNextAvailableIndex() {
        for (int i = 0; i < 8; i++) {
            LeafData slot = slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.READY) return i;
        }
        return -1;
    }

    /**
     * Lowest ORBITING slot index, or -1 when none is orbiting.
     */
    public int getNextUsedIndex() {
        for (int i = 0; i < 8; i++) {
            LeafData slot = slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.ORBITING) return i;
        }
        return -1;
    }

    public void playerRemoved() {
        // Server only; the slots themselves are not reset here.
        if (player.getWorld() instanceof ServerWorld world) {
            for (LeafData leaf : slots) {
                if (leaf.entityUuid().isPresent()) {
                    Entity entity = world.getEntity(UUID.fromString(leaf.entityUuid().get()));
                    if (entity != null) entity.discard();
                }
            }
        }
    }
}
