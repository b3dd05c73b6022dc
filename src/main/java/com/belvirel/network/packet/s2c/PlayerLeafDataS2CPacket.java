/*
 * Sends one leaf slot to a client as the slot index plus LeafData's state ordinal, optional entity
 * UUID string and player UUID string. write and the buffer constructor must keep the same order:
 * int, int, optional string, string.
 */
package com.belvirel.network.packet.s2c;

import com.belvirel.attachment.LeafData;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.network.PacketByteBuf;
import net.minecraft.util.Identifier;

public record PlayerLeafDataS2CPacket(int index, LeafData leaf) implements FabricPacket {

	public static final PacketType<PlayerLeafDataS2CPacket> TYPE = PacketType.create(
			new Identifier("chestplate-aegis", "player_leaf_data"),
			PlayerLeafDataS2CPacket::new
	);

	public PlayerLeafDataS2CPacket(PacketByteBuf buf) {
		// Java evaluates arguments left to right, so the reads match the order used in write.
		this(buf.readInt(), new LeafData(buf.readInt(), buf.readOptional(PacketByteBuf::readString), buf.readString()));
	}

	@Override
	public void write(PacketByteBuf buf) {

		buf.writeInt(this.index);
		buf.writeInt(this.leaf.state());
		buf.writeOptional(this.leaf.entityUuid(), PacketByteBuf::writeString);
		buf.writeString(this.leaf.playerUuid());
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
