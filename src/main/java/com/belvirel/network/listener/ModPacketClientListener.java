/*
 * Registers the client-side receiver for the aegis activation packet, which reads the enchantment
 * type number and toggle from each incoming payload and passes them to the play network handler on
 * the client thread.
 */
package com.belvirel.network.listener;

import com.belvirel.duck.ClientPlayNetworkHandlerDuck;
import com.belvirel.enchantment.EnchantmentType;
import com.belvirel.network.packet.s2c.AegisEnchantmentActivationS2CPacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ModPacketClientListener {
    public static void listener() {
        ClientPlayNetworking.registerGlobalReceiver(
                AegisEnchantmentActivationS2CPacket.TYPE.getId(),
                (client, handler, buf, responseSender) -> {
                    // The reads use fixed offsets that follow the packet's write order: the int
                    // written first takes bytes 0 to 3, so the boolean sits at byte 4.
                    EnchantmentType type =
                        EnchantmentType.getValue(buf.getInt(0));
                    boolean toggle = buf.getBoolean(4);

                    // The values are read before the task is queued, so the task only captures
                    // plain values. The handler must implement ClientPlayNetworkHandlerDuck, or
                    // the cast throws ClassCastException when the task runs.
                    client.execute(() ->
                            ((ClientPlayNetworkHandlerDuck) handler)
                            .chestplate_aegis$onPacketReceived(type, toggle)
                    );
            }
        );
    }
}
