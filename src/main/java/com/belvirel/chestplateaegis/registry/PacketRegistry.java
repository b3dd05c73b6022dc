/*
 * Registers the ID and codec of each custom payload with Fabric's payload type registry, split by
 * direction into two clientbound types and one serverbound type.
 */
package com.belvirel.chestplateaegis.registry;

import com.belvirel.chestplateaegis.network.packet.c2s.FireLeafProjectileC2SPacket;
import com.belvirel.chestplateaegis.network.packet.s2c.AegisEnchantmentActivationS2CPacket;
import com.belvirel.chestplateaegis.network.packet.s2c.PlayerLeafDataS2CPacket;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class PacketRegistry {

    /**
     * This must run before any of these payloads is sent or received, since Fabric needs each
     * type's codec to encode and decode it.
     */
    public static void init() {
        serverRegister();
        clientRegister();
    }

    private static void serverRegister() {
        // Register clientbound payloads
        PayloadTypeRegistry.clientboundPlay().register(AegisEnchantmentActivationS2CPacket.ID, AegisEnchantmentActivationS2CPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(PlayerLeafDataS2CPacket.ID, PlayerLeafDataS2CPacket.CODEC);
    }

    private static void clientRegister() {
        // Register serverbound payloads
        PayloadTypeRegistry.serverboundPlay().register(FireLeafProjectileC2SPacket.ID, FireLeafProjectileC2SPacket.CODEC);
    }
}
