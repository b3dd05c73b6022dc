// Stand-in for DataFixerUpper: RecordCodecBuilder, which builds a Codec for a record from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** One field of the record type O: how to get it from an O, and how to store it. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    // The builder returns a field holding the whole record; the codec writes it as a JSON object.
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> fields = builder.apply(new Instance<>()).codec;
        return new Codec<>() {
            @Override
            public JsonElement encode(O value) {
                JsonObject json = new JsonObject();
                fields.encode(value, json);
                return json;
            }

            @Override
            public O decode(JsonElement json) {
                if (!json.isJsonObject()) {
                    throw new IllegalArgumentException("Not a JSON object: " + json);
                }
                return fields.decode(json.getAsJsonObject());
            }
        };
    }

    void encode(O value, JsonObject into) {
        codec.encode(getter.apply(value), into);
    }

    F decode(JsonObject from) {
        return codec.decode(from);
    }

    /** Groups the fields of the record type O. */
    public static final class Instance<O> {
        private Instance() {
        }

        public <F1> Products.P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new Products.P1<>(f1);
        }

        public <F1, F2> Products.P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new Products.P2<>(f1, f2);
        }

        public <F1, F2, F3> Products.P3<O, F1, F2, F3> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new Products.P3<>(f1, f2, f3);
        }
    }
}
