/*
 * Registers the server receiver for the fire-leaf payload: when a player sends it, the leaf
 * manager attached to that player's level spawns a projectile leaf for that player.
 */
package com.belvirel.chestplateaegis.network.packet.s2c.listener;

import com.belvirel.chestplateaegis.network.packet.c2s.FireLeafProjectileC2SPacket;
import com.belvirel.chestplateaegis.world.GlobalLeafManager;
import com.belvirel.chestplateaegis.world.GlobalLeafManagerAccessor;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerLevel;

public class FireLeafProjectilePacketListener {

    public static void listen() {
        ServerPlayNetworking.registerGlobalReceiver(FireLeafProjectileC2SPacket.ID, (payload, context) -> {
            var world = context.player().level();
            // Only a ServerLevel can be cast to the accessor that exposes the GlobalLeafManager,
            // so any other level type is ignored and nothing spawns.
            if (world instanceof ServerLevel serverWorld) {
                GlobalLeafManager leafManager = ((GlobalLeafManagerAccessor) serverWorld).chestplate_aegis_mod$getGlobalLeafManager();
                leafManager.spawnProjectileLeaf(context.player());
            }
        });
    }
}
