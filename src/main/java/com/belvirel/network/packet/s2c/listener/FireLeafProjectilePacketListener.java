/*
 * Registers the server handler for the fire packet. When the sender is in a ServerWorld, that
 * world's GlobalLeafManager is reached through the accessor cast and asked to launch one of the
 * player's leaves.
 */
package com.belvirel.network.packet.s2c.listener;

import com.belvirel.network.packet.c2s.FireLeafProjectileC2SPacket;
import com.belvirel.world.GlobalLeafManager;
import com.belvirel.world.GlobalLeafManagerAccessor;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.world.World;

public class FireLeafProjectilePacketListener {

	public static void listen() {
		ServerPlayNetworking.registerGlobalReceiver(FireLeafProjectileC2SPacket.TYPE, ((packet, player, responseSender) -> {
			World currentWorld = player.getWorld();
			if (currentWorld instanceof ServerWorld world) {
				GlobalLeafManager leafManager = ((GlobalLeafManagerAccessor) world).chestplate_aegis_mod$getGlobalLeafManager();

				leafManager.spawnProjectileLeaf(player);
			}
		}));
	}
}
