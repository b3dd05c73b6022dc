/*
 * Holds one player's eight leaf slots, each starting READY, and finds the first READY or ORBITING
 * slot by scanning in order. update runs a client packet cooldown. On the server it also eases the
 * synced orbit radius and speed toward combat or idle targets, which OrbitingLeafEntity reads to
 * place leaves. playerRemoved discards every entity recorded in a slot.
 */
package com.belvirel.chestplateaegis.entity.player;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.entity.data.PlayerEntityOrbitData;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class LeafManager {

    private final Player player;
    /**
     * The array is fixed at eight entries, and every loop here hardcodes 8 to match.
     */
    public LeafData[] slots = new LeafData[8];
    public int spawnTime = 20;
    public int nextLeafSpawn = 0;
    public int nextLeafDespawn = 0;

    private int clientLastLeafProjectileMade = 0;
    public boolean sentServerLeafProjectilePacket = false;
    public boolean canClientSendPacket = true;

    public LeafManager(Player player) {
        this.player = player;
        for (int i = 0; i < 8; i++) {
            slots[i] = new LeafData(LeafData.State.READY.ordinal(), Optional.empty(), player.getStringUUID());
        }
    }

    public void update() {
        // After a packet is sent, sending is blocked. The flag clears on the tick the counter
        // passes 10, and because the increment follows the reset, the counter resumes at 1.
        if (this.sentServerLeafProjectilePacket) {
            this.canClientSendPacket = false;
            this.sentServerLeafProjectilePacket = false;
        }
        if (!canClientSendPacket) {
            if (clientLastLeafProjectileMade > 10) {
                this.canClientSendPacket = true;
                this.clientLastLeafProjectileMade = 0;
            }
            this.clientLastLeafProjectileMade++;
        }
        // The client stops here, so orbit data is written only on the server.
        if (this.player.level().isClientSide()) {
            return;
        }
        float smoothingFactor = 0.1F;
        PlayerEntityOrbitData orbitData = player.getEntityData().get(PlayerEntityOrbitData.PLAYER_ORBIT_DATA);
        // Combat means a hit was dealt or taken within the last 200 ticks, about ten seconds.
        boolean isAttackingOrWasAttacked =
                player.tickCount - player.getLastHurtMobTimestamp() < 200 || player.tickCount - player.getLastHurtByMobTimestamp() < 200;
        float newRadius;
        float newSpeed;
        if (isAttackingOrWasAttacked) {
            float targetRadius = 8.0F;
            float targetSpeed = 0.2F;
            // Each tick closes 10% of the gap, for example a radius of 2 moves toward 8 as 2.6,
            // then 3.14, then 3.63.
            newRadius = Mth.lerp(smoothingFactor, orbitData.orbitRadius(), targetRadius);
            newSpeed = Mth.lerp(smoothingFactor, orbitData.orbitSpeed(), targetSpeed);

        } else {
            float targetRadius = 2.0F;
            float targetSpeed = 0.025F;
            newRadius = Mth.lerp(smoothingFactor, orbitData.orbitRadius(), targetRadius);
            newSpeed = Mth.lerp(smoothingFactor, orbitData.orbitSpeed(), targetSpeed);
        }
        // The leaf count is carried over unchanged, and only radius and speed are eased.
        player.getEntityData().set(PlayerEntityOrbitData.PLAYER_ORBIT_DATA,
                new PlayerEntityOrbitData(orbitData.leavesCount(), newRadius, newSpeed));
    }

    /**
     * The result is true only when the enchantment is equipped and at least one slot is READY.
     */
    public boolean canSpawnAnotherLeaf(boolean isEnchantmentEquipped) {
        if (!isEnchantmentEquipped) {
            return false;
        }
        for (int i = 0; i < 8; i++) {
            LeafData slot = this.slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.READY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the lowest READY index, or -1 when every slot is taken.
     */
    public int getNextAvailableIndex() {
        for (int i = 0; i < 8; i++) {
            LeafData slot = this.slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.READY) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the lowest ORBITING index, or -1 when no leaf is orbiting.
     */
    public int getNextUsedIndex() {
        for (int i = 0; i < 8; i++) {
            LeafData slot = this.slots[i];
            LeafData.State state = LeafData.getState(slot.state());
            if (state == LeafData.State.ORBITING) {
                return i;
            }
        }
        return -1;
    }

    public void playerRemoved() {
        if (player.level() instanceof ServerLevel world) {
            for (LeafData leaf : slots) {
                if (leaf.entityUuid().isPresent()) {
                    // A null lookup is skipped, which covers entities already gone or not loaded.
                    Entity entity = world.getEntity(UUID.fromString(leaf.entityUuid().get()));
                    if (entity != null) {
                        entity.discard();
                    }
                }
            }
        }
    }
}
