/*
 * Defines a server-to-client Fabric packet that carries an enchantment type number and an on/off
 * toggle. TYPE pairs the packet id with the buffer constructor, which is used to decode incoming
 * packets.
 */
package com.belvirel.network.packet.s2c;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record AegisEnchantmentActivationS2CPacket(
        int enchantmentType, boolean toggle
        ) implements FabricPacket {

    // can be accessed on the client side via global receiver
    public static final PacketType<AegisEnchantmentActivationS2CPacket> TYPE =
            PacketType.create(
                    new class_2960("chestplate-aegis", "aegis_enchantment_activation"),
                    AegisEnchantmentActivationS2CPacket::new
            );

    /**
     * Fields are decoded in the same order write encodes them, int then boolean. Changing the
     * order on either side breaks decoding here and the listener's fixed byte offsets.
     */
    public AegisEnchantmentActivationS2CPacket(class_2540 buf) {
        this(
            buf.readInt(),
            buf.readBoolean()
        );
    }

    @Override
    public void write(class_2540 buf) {
        buf.writeInt(this.enchantmentType);
        buf.writeBoolean(this.toggle);
    }

    @Override
    public PacketType<?> getType() {
        return TYPE;
    }
}
