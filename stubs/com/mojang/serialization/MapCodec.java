// Stand-in for DataFixerUpper: MapCodec, which reads and writes one key of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface MapCodec<A> {
    void encode(A value, JsonObject into);

    A decode(JsonObject from);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    // Decodes the value under name, naming the field in any error.
    static <A> A decodeField(Codec<A> codec, String name, JsonObject from) {
        try {
            return codec.decode(from.get(name));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Field \"" + name + "\": " + e.getMessage(), e);
        }
    }
}
