// Stand-in for DataFixerUpper: Products, the grouped fields of a record codec awaiting a constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class Products {
    private Products() {
    }

    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        /**
         * The instance argument is ignored here and in the other two apply methods; DataFixerUpper
         * combines the fields through it and offers groups up to P16.
         */
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<F1, O> constructor) {
            return whole(new MapCodec<>() {
                @Override
                public void encode(O value, JsonObject into) {
                    f1.encode(value, into);
                }

                @Override
                public O decode(JsonObject from) {
                    return constructor.apply(f1.decode(from));
                }
            });
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return whole(new MapCodec<>() {
                @Override
                public void encode(O value, JsonObject into) {
                    f1.encode(value, into);
                    f2.encode(value, into);
                }

                @Override
                public O decode(JsonObject from) {
                    return constructor.apply(f1.decode(from), f2.decode(from));
                }
            });
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            return whole(new MapCodec<>() {
                @Override
                public void encode(O value, JsonObject into) {
                    f1.encode(value, into);
                    f2.encode(value, into);
                    f3.encode(value, into);
                }

                @Override
                public O decode(JsonObject from) {
                    return constructor.apply(f1.decode(from), f2.decode(from), f3.decode(from));
                }
            });
        }
    }

    private static <O> RecordCodecBuilder<O, O> whole(MapCodec<O> codec) {
        return RecordCodecBuilder.of(Function.identity(), codec);
    }
}
