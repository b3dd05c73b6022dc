/*
 * Packet holding one boolean, handled on the server by the receiver registered for TYPE. The
 * buffer constructor and write must stay symmetric, each handling exactly one boolean.
 */
package com.belvirel.network.packet.c2s;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.network.PacketByteBuf;
import net.minecraft.util.Identifier;

public record FireLeafProjectileC2SPacket(boolean fired) implements FabricPacket {

	public static final PacketType<FireLeafProjectileC2SPacket> TYPE  = PacketType.create(
			new Identifier("chestplate-aegis", "fired"),
			FireLeafProjectileC2SPacket::new
	);

	public FireLeafProjectileC2SPacket(PacketByteBuf buf) {
		// The receiver shown never reads this flag, so any packet of this type fires a leaf.
		this(buf.readBoolean());
	}

	@Override
	public void write(PacketByteBuf buf) {
		buf.writeBoolean(this.fired);
	}

	@Override
	public PacketType<?> getType() {
		return TYPE;
	}
}
