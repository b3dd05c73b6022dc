/*
 * A clientbound payload carrying one leaf slot's LeafData with its index. The wire layout is the
 * index as a four-byte int, the leaf state as an int, the optional entity UUID string (a presence
 * flag, then the string if present), and finally the player UUID string.
 */
package com.belvirel.chestplateaegis.network.packet.s2c;

import com.belvirel.chestplateaegis.attachment.LeafData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PlayerLeafDataS2CPacket(
        int index,
        LeafData leaf
) implements CustomPacketPayload {

    public static final StreamCodec<FriendlyByteBuf, PlayerLeafDataS2CPacket> CODEC = CustomPacketPayload.codec(
            PlayerLeafDataS2CPacket::write,
            PlayerLeafDataS2CPacket::new
    );

    public static final CustomPacketPayload.Type<PlayerLeafDataS2CPacket> ID = CustomPacketPayload.createType("player_leaf_data_s2c");

    public PlayerLeafDataS2CPacket(FriendlyByteBuf buf) {
        // The reads must match write field for field; LeafData receives state, the optional entity
        // UUID and the player UUID in that order.
        this(buf.readInt(), new LeafData(buf.readInt(), buf.readOptional(FriendlyByteBuf::readUtf), buf.readUtf()));
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeInt(index);
        buf.writeInt(leaf.state());
        buf.writeOptional(leaf.entityUuid(), FriendlyByteBuf::writeUtf);
        buf.writeUtf(leaf.playerUuid());
    }


    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
