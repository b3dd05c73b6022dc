/*
 * A clientbound payload telling the client that one AegisType was switched on or off. The enum
 * goes through writeEnum as its ordinal in a varint, followed by one boolean byte, so client and
 * server must declare AegisType constants in the same order.
 */
package com.belvirel.chestplateaegis.network.packet.s2c;

import com.belvirel.chestplateaegis.enchantment.AegisType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record AegisEnchantmentActivationS2CPacket(
        AegisType aegisType,
        boolean toggle
) implements CustomPacketPayload {

    public static final StreamCodec<FriendlyByteBuf, AegisEnchantmentActivationS2CPacket> CODEC = CustomPacketPayload.codec(
            AegisEnchantmentActivationS2CPacket::write,
            AegisEnchantmentActivationS2CPacket::new
    );

    public static final CustomPacketPayload.Type<AegisEnchantmentActivationS2CPacket> ID = CustomPacketPayload.createType("aegis_enchantment_activation_s2c");

    /**
     * Reads the enum and then the boolean, mirroring write; swapping the two reads would
     * misinterpret the stream.
     */
    public AegisEnchantmentActivationS2CPacket(final FriendlyByteBuf buf) {
        this(buf.readEnum(AegisType.class), buf.readBoolean());
    }

    public void write(final FriendlyByteBuf buf) {
        buf.writeEnum(aegisType);
        buf.writeBoolean(toggle);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
