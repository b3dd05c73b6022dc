/*
 * Runs the server side of the leaf enchantment for one ServerLevel. update walks the players: it
 * spawns orbiting leaves into free slots while the LEAVES enchantment is worn, and discards one
 * leaf every 20 calls once it is not. Each player's LeafManager holds the LeafData slot array and
 * the spawn and despawn counters. Every slot write goes through changeSlotData, which stores the
 * record, sends it to that player and recounts the orbiting slots into the player's synched orbit
 * data.
 */
package com.belvirel.chestplateaegis.world;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.entity.ModEntityType;
import com.belvirel.chestplateaegis.entity.data.PlayerEntityOrbitData;
import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.belvirel.chestplateaegis.entity.leaf.ProjectileLeafEntity;
import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.chestplateaegis.network.packet.s2c.PlayerLeafDataS2CPacket;
import com.belvirel.chestplateaegis.registry.ModEnchantments;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

public class GlobalLeafManager {
  ServerLevel world;

  public GlobalLeafManager(ServerLevel world) {
    this.world = world;
  }

  /**
   * The counters live in each player's LeafManager and advance once per call, so their intervals
   * are counted in calls of this method.
   */
  public void update(List<ServerPlayer> players) {
    for (ServerPlayer player : players) {
      LeafManager playerManager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();

      if (playerManager.canSpawnAnotherLeaf(isEnchantmentEquipped(player))) {
        // With spawnTime 20, the spawning call resets the counter to 0 and the increment below
        // makes it 1, so the next spawn comes 20 calls later. The reset happens even when
        // spawnLeaf finds no free slot.
        if (playerManager.nextLeafSpawn >= playerManager.spawnTime) {
          spawnLeaf(player, playerManager);
          playerManager.nextLeafSpawn = 0;
        }
        playerManager.nextLeafSpawn++;
      }

      if (!isEnchantmentEquipped(player)) {
        // One leaf is removed per 20 calls while the enchantment is off.
        if (playerManager.nextLeafDespawn >= 20) {
          int i = playerManager.getNextUsedIndex();
          // continue also skips the increment below, so the counter stays at 20 or more and
          // removal happens on the first later call that finds a used slot.
          if (i == -1) continue;

          // The leaf may already be gone from this world; the slot is reset either way.
          Entity leaf = this.world.getEntity(UUID.fromString(playerManager.slots[i].entityUuid().get()));
          if (leaf != null) leaf.discard();
          // Through changeSlotData, so the client gets the packet and the orbit count is refreshed.
          refreshSlotData(player, i);

          playerManager.nextLeafDespawn = 0;
        }
        playerManager.nextLeafDespawn++;
      }
    }
  }

  /**
   * The state is stored as the enum ordinal, so reordering LeafData.State changes what stored
   * numbers mean. A READY slot holds no entity UUID.
   */
  public static LeafData defaultLeaf(Player player) {
    return new LeafData(
      LeafData.State.READY.ordinal(),
      Optional.empty(),
      player.getStringUUID()
    );
  }

  public static LeafData orbitingLeaf(String playerUuid, String entityUuid) {
    return new LeafData(
      LeafData.State.ORBITING.ordinal(),
      Optional.of(entityUuid),
      playerUuid
    );
  }

  public static LeafData projectileLeaf(String playerUuid, String entityUuid) {
    return new LeafData(
      LeafData.State.PROJECTILE.ordinal(),
      Optional.of(entityUuid),
      playerUuid
    );
  }

  /**
   * Both lookups throw if LEAVES is missing from the registry. The level is 0 when no equipped
   * item carries it.
   */
  private boolean isEnchantmentEquipped(Player player) {
    Holder<Enchantment> entry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ModEnchantments.LEAVES);
    return EnchantmentHelper.getEnchantmentLevel(entry, player) > 0;
  }

  public int enchantmentLevel(Player player) {
    Holder<Enchantment> entry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ModEnchantments.LEAVES);
    return EnchantmentHelper.getEnchantmentLevel(entry, player);
  }

  /**
   * Returns without spawning when getNextAvailableIndex gives -1. The slot is written before the
   * entity enters the world, using the UUID the entity already has.
   */
  private void spawnLeaf(ServerPlayer player, LeafManager manager) {
    int i = manager.getNextAvailableIndex();
    if (i == -1) return;

    OrbitingLeafEntity entity = new OrbitingLeafEntity(ModEntityType.ORBITING_LEAF_PROJECTILE, this.world);
    changeSlotData(player, i, orbitingLeaf(player.getStringUUID(), entity.getStringUUID()));

    entity.setOwner(player);
    entity.setIndex(i);
    entity.setPos(player.position());

    ServerPlayNetworking.send(player,
      new AegisEnchantmentActivationS2CPacket(AegisType.LeafEnchantment, true)
    );

    this.world.addFreshEntity(entity);
  }

  /**
   * Does nothing when getNextUsedIndex gives -1. Otherwise the slot stays used, now in PROJECTILE
   * state, so it no longer counts as orbiting.
   */
  public void spawnProjectileLeaf(ServerPlayer player) {
    LeafManager manager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();
    int index = manager.getNextUsedIndex();
    if (index == -1) return;

    // The orbiting leaf that held the slot leaves the ring; it is the one being fired.
    Entity orbitingLeaf = this.world.getEntity(UUID.fromString(manager.slots[index].entityUuid().get()));
    if (orbitingLeaf != null) orbitingLeaf.discard();

    ProjectileLeafEntity entity = new ProjectileLeafEntity(ModEntityType.PROJECTILE_LEAF_PROJECTILE, this.world);
    changeSlotData(player, index, projectileLeaf(player.getStringUUID(), entity.getStringUUID()));

    Vec3 eyePos = player.getEyePosition();
    Vec3 lookVec = player.getLookAngle();
    // The leaf starts half a block ahead of the eyes and moves along the look vector scaled by
    // 1.25, without gravity.
    Vec3 targetPos = eyePos.add(lookVec.scale(0.5));


    entity.setOwner(player);
    entity.setIndex(index);
    entity.setPos(targetPos.x, targetPos.y, targetPos.z);
    // Sets to 20 the spawn interval that update compares against.
    manager.spawnTime = 20;

    entity.setNoGravity(true);
    entity.setDeltaMovement(lookVec.scale(1.25));

    this.world.addFreshEntity(entity);
  }

  public void refreshSlotData(Player player, int index) {
    changeSlotData((ServerPlayer) player, index, defaultLeaf(player));
  }

  public int getCountOfOrbitingLeaves(LeafManager playerManager) {
    int count = 0;

    // Reads the first 8 slots, so the slot array must hold at least 8 entries.
    for (int i = 0; i < 8; i++) {
      LeafData slot = playerManager.slots[i];
      LeafData.State state = LeafData.getState(slot.state());
      if (state == LeafData.State.ORBITING) {
        count++;
      }
    }

    return count;
  }

  private void refreshCount(Player player, LeafManager playerManager) {
    // Rebuilds the synched orbit record with the new count and keeps its radius and speed.
    PlayerEntityOrbitData orbitData = player.getEntityData().get(PlayerEntityOrbitData.PLAYER_ORBIT_DATA);

    player.getEntityData().set(
      PlayerEntityOrbitData.PLAYER_ORBIT_DATA,
      new PlayerEntityOrbitData(
        getCountOfOrbitingLeaves(playerManager),
        orbitData.orbitRadius(),
        orbitData.orbitSpeed()
      )
    );
  }

  /**
   * The slot is stored and sent before the recount, so the synched count matches the slot just
   * written.
   */
  private void changeSlotData(ServerPlayer player, int index, LeafData newLeaf) {
    LeafManager manager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();
    manager.slots[index] = newLeaf;
    updateClient(player, index, newLeaf);
    refreshCount(player, manager);
  }

  private void updateClient(ServerPlayer player, int index, LeafData leaf) {
    ServerPlayNetworking.send(player,
      new PlayerLeafDataS2CPacket(index, leaf)
    );
  }
}
