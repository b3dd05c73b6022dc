/*
 * Registers client-side receivers for the two server-to-client payloads. Each receiver reads the
 * payload fields, then hands them to the client's play connection through the duck-interface cast.
 * A packet that arrives while the client has no connection is dropped.
 */
package com.belvirel.chestplateaegis.network.listener;

import com.belvirel.chestplateaegis.duck.ClientPlayNetworkHandlerDuck;
import com.belvirel.chestplateaegis.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.chestplateaegis.network.packet.s2c.PlayerLeafDataS2CPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class ModPacketClientListener {

    public static void listener() {
        // Receive enchantments data from the server and update their values on the client
        ClientPlayNetworking.registerGlobalReceiver(AegisEnchantmentActivationS2CPacket.ID, (payload, context) -> {
            var type = payload.aegisType();
            var toggle = payload.toggle();
            // The fields are read before scheduling, and game state is only touched inside
            // execute, which runs on the client thread.
            context.client().execute(() -> {
                var handler = context.client().getConnection();
                if (handler != null) {
                    ((ClientPlayNetworkHandlerDuck) handler).chestplate_aegis$onPacketReceived(type, toggle);
                }
            });
        });

        // This uses the same pattern for per-leaf data: the slot index and its LeafData go to the
        // connection's leaf handler.
        ClientPlayNetworking.registerGlobalReceiver(PlayerLeafDataS2CPacket.ID, (payload, context) -> {
            var index = payload.index();
            var leaf = payload.leaf();
            context.client().execute(() -> {
                var handler = context.client().getConnection();
                if (handler != null) {
                    ((ClientPlayNetworkHandlerDuck) handler).chestplate_aegis$onLeafDataPacketReceived(index, leaf);
                }
            });
        });
    }
}
