// Stand-in for Minecraft's FriendlyByteBuf: the game's read/write helpers over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    /**
     * The byte length goes first as a fixed four-byte int with no limit, unlike Minecraft, which
     * writes a VarInt and rejects strings over a maximum length.
     */
    public String readUtf() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /**
     * The ordinal is a four-byte int here, where Minecraft uses a VarInt.
     */
    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[source.readInt()];
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        source.writeInt(value.ordinal());
        return this;
    }

    public <T> Optional<T> readOptional(StreamDecoder<? super FriendlyByteBuf, T> decoder) {
        return readBoolean() ? Optional.of(decoder.decode(this)) : Optional.empty();
    }

    public <T> void writeOptional(Optional<T> value, StreamEncoder<? super FriendlyByteBuf, T> encoder) {
        writeBoolean(value.isPresent());
        value.ifPresent(present -> encoder.encode(this, present));
    }

    public int readableBytes() {
        return source.readableBytes();
    }
}
