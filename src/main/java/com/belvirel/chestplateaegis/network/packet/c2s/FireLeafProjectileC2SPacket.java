/*
 * A serverbound payload that carries a single boolean, encoded as one byte; CODEC pairs write with
 * the buffer constructor so both sides share one layout.
 */
package com.belvirel.chestplateaegis.network.packet.c2s;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FireLeafProjectileC2SPacket(boolean fired) implements CustomPacketPayload {
    public static final StreamCodec<FriendlyByteBuf, FireLeafProjectileC2SPacket> CODEC = CustomPacketPayload.codec(
            FireLeafProjectileC2SPacket::write,
            FireLeafProjectileC2SPacket::new
    );

    public static final CustomPacketPayload.Type<FireLeafProjectileC2SPacket> ID = CustomPacketPayload.createType("entity/player/fire_leaf_projectile_c2s");

    /**
     * This is the decoding constructor used by CODEC, and it reads fields in the same order write
     * emits them.
     */
    public FireLeafProjectileC2SPacket(FriendlyByteBuf buf) {
        this(buf.readBoolean());
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeBoolean(fired);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }

}
