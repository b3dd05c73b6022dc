/*
 * Per-world server controller of each player's leaf slots. update takes the world's players and
 * adds orbiting leaves one at a time while the enchantment is worn. It removes them one at a time
 * when it is not worn, then launches any queued projectile requests. Every slot change goes
 * through changeSlotData, which writes the slot, sends it to that player's client and refreshes
 * the tracked orbiting count, so server, client and tracker stay in step.
 */
package com.belvirel.world;

import com.belvirel.attachment.LeafData;
import com.belvirel.enchantment.AegisType;
import com.belvirel.entity.ModEntityType;
import com.belvirel.entity.leaf.OrbitingLeafEntity;
import com.belvirel.entity.leaf.ProjectileLeafEntity;
import com.belvirel.entity.player.LeafManager;
import com.belvirel.entity.player.PlayerEntityLeafManager;
import com.belvirel.entity.player.PlayerOrbitTrackers;
import com.belvirel.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.network.packet.s2c.PlayerLeafDataS2CPacket;
import com.belvirel.registry.ModEnchantments;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.network.ServerPlayerEntity;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.util.math.Vec3d;

public class GlobalLeafManager {

	ServerWorld world;
	/**
	 * Player UUIDs awaiting a projectile, drained at the end of update; entries for players who
	 * are missing, disconnected or in another world are dropped.
	 */
	public Set<UUID> pendingProjectileEntitySpawns = new HashSet<>();

	public GlobalLeafManager(ServerWorld world) {
		this.world = world;
	}

	public void update(List<ServerPlayerEntity> players) {

		for (ServerPlayerEntity player : players) {

			LeafManager playerManager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();

			// The counter only advances while another leaf may be added. It spawns at spawnTime
			// and then restarts, so spawnTime 20 gives one leaf every 20 updates (reset to 0,
			// incremented to 1, spawn again when it reads 20).
			if (playerManager.canSpawnAnotherLeaf(isEnchantmentEquipped(player))) {
				if (playerManager.nextLeafSpawn >= playerManager.spawnTime) {
					spawnLeaf(player, playerManager);
					playerManager.nextLeafSpawn = 0;
				}
				playerManager.nextLeafSpawn++;
			}

			// Without the enchantment, one used slot is cleared every 20 updates by the same
			// counter pattern. If no slot is in use, continue leaves the counter at its threshold,
			// so the next leaf that appears is removed on the following update.
			if (!isEnchantmentEquipped(player)) {
				if (playerManager.nextLeafDespawn >= 20) {
					int i = playerManager.getNextUsedIndex();
					if (i == -1) {
						continue;
					}

					// The leaf may already be gone from this world; the slot is reset either way.
					Entity leaf = world.getEntity(UUID.fromString(playerManager.slots[i].entityUuid().get()));
					if (leaf != null) {
						leaf.discard();
					}
					refreshSlotData(player, i);

					playerManager.nextLeafDespawn = 0;
				}
				playerManager.nextLeafDespawn++;
			}
		}

		if (!pendingProjectileEntitySpawns.isEmpty()) {
			// A snapshot is iterated and then the whole set is cleared, so each queued request
			// gets one attempt and is not retried.
			Set<UUID> uuids = Set.copyOf(pendingProjectileEntitySpawns);
			for (UUID playerUuid : uuids) {

				ServerPlayerEntity player = (ServerPlayerEntity) world.getPlayerByUuid(playerUuid);

				if (player != null && !player.isDisconnected()) {
					// Only the manager of the player's current world spawns the projectile, since
					// the entity is added to this world.
					if (world == player.getServerWorld()) {
						spawnProjectileLeaf(player);
					}
				}
			}
			pendingProjectileEntitySpawns.clear();
		}
	}

	/**
	 * Slot states are stored as enum ordinals, so reordering LeafData.State would change the
	 * meaning of stored and sent values.
	 */
	public static LeafData defaultLeaf(PlayerEntity player) {
		return new LeafData(LeafData.State.READY.ordinal(), Optional.empty(), player.getUuidAsString());
	}

	public static LeafData orbitingLeaf(String playerUuid, String entityUuid) {
		return new LeafData(LeafData.State.ORBITING.ordinal(), Optional.of(entityUuid), playerUuid);
	}

	public static LeafData projectileLeaf(String playerUuid, String entityUuid) {
		return new LeafData(LeafData.State.PROJECTILE.ordinal(), Optional.of(entityUuid), playerUuid);
	}

	private boolean isEnchantmentEquipped(PlayerEntity player) {
		return EnchantmentHelper.getEquipmentLevel(ModEnchantments.LEAVES, player) > 0;

	}

	public int enchantmentLevel(PlayerEntity player) {
		return EnchantmentHelper.getEquipmentLevel(ModEnchantments.LEAVES, player);
	}

	/**
	 * Uses the first free slot and does nothing if none is free. The slot is recorded and sent
	 * before the entity spawns, using the UUID the new entity already has.
	 */
	private void spawnLeaf(ServerPlayerEntity player, LeafManager manager) {

		int i = manager.getNextAvailableIndex();
		if (i == -1) {
			return;
		}

		OrbitingLeafEntity entity = new OrbitingLeafEntity(ModEntityType.ORBITING_LEAF_PROJECTILE, world);

		changeSlotData(player, i, orbitingLeaf(player.getUuidAsString(), entity.getUuidAsString()));
		entity.setOwner(player);
		entity.setIndex(i);
		entity.setPosition(player.getPos());

		ServerPlayNetworking.send(player, new AegisEnchantmentActivationS2CPacket(AegisType.LeafEnchantment, true));
		world.spawnEntity(entity);
	}

	/**
	 * Turns the next used slot into a projectile. The entity starts half a block ahead of the eyes
	 * along the unit look vector and moves at 1.25 times that vector per tick without gravity.
	 */
	public void spawnProjectileLeaf(ServerPlayerEntity player) {

		LeafManager manager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();

		int index = manager.getNextUsedIndex();
		if (index != -1) {
			ProjectileLeafEntity entity = new ProjectileLeafEntity(ModEntityType.PROJECTILE_LEAF_PROJECTILE, world);

			changeSlotData(player, index, projectileLeaf(player.getUuidAsString(), entity.getUuidAsString()));

			Vec3d eyePos = player.getEyePos();
			Vec3d lookVec = player.getRotationVector();
			Vec3d targetPos = eyePos.add(lookVec.multiply(0.5));
			entity.setOwner(player);
			entity.setIndex(index);
			entity.setPosition(targetPos.x, targetPos.y, targetPos.z);
			// Sets this player's spawn threshold back to 20 updates after a shot.
			manager.spawnTime = 20;
			entity.setNoGravity(true);
			entity.setVelocity(lookVec.multiply(1.25));

			world.spawnEntity(entity);
		}
	}

	public void refreshSlotData(PlayerEntity player, int index) {
		changeSlotData((ServerPlayerEntity) player, index, defaultLeaf(player));
	}

	/**
	 * Counts ORBITING states in the first eight slots, so slots must hold at least eight entries.
	 */
	public int getCountOfOrbitingLeaves(LeafManager playerManager) {
		int count = 0;
		for (int i = 0; i < 8; i++) {
			LeafData slot = playerManager.slots[i];
			LeafData.State state = LeafData.getState(slot.state());
			if (state == LeafData.State.ORBITING) {
				count++;
			}
		}
		return count;
	}

	private void refreshCount(PlayerEntity player, LeafManager playerManager) {
		// The count is recomputed from every slot rather than adjusted, so it cannot drift from
		// the array.
		player.getDataTracker().set(PlayerOrbitTrackers.LEAVES_COUNT, getCountOfOrbitingLeaves(playerManager));
	}

	private void changeSlotData(ServerPlayerEntity player, int index, LeafData newLeaf) {
		LeafManager manager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();
		manager.slots[index] = newLeaf;
		updateClient(player, index, newLeaf);
		refreshCount(player, manager);
	}

	private void updateClient(ServerPlayerEntity player, int index, LeafData leaf) {

		// Only the owning player receives slot updates.
		ServerPlayNetworking.send(player, new PlayerLeafDataS2CPacket(index, leaf));
	}
}
