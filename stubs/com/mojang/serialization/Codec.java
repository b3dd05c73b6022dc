// Stand-in for DataFixerUpper: Codec, which turns a value into JSON and back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public JsonElement encode(Integer value) {
            return new JsonPrimitive(value);
        }

        @Override
        public Integer decode(JsonElement json) {
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
                try {
                    return new BigDecimal(json.getAsString()).intValueExact();
                } catch (ArithmeticException | NumberFormatException e) {
                    // reported below
                }
            }
            throw new IllegalArgumentException("Not an int: " + json);
        }
    };

    Codec<String> STRING = new Codec<>() {
        @Override
        public JsonElement encode(String value) {
            return new JsonPrimitive(value);
        }

        @Override
        public String decode(JsonElement json) {
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                return json.getAsString();
            }
            throw new IllegalArgumentException("Not a string: " + json);
        }
    };

    /**
     * Values are encoded to Gson JSON and bad input throws IllegalArgumentException here, while
     * DataFixerUpper's Codec works through DynamicOps and reports errors in a DataResult.
     */
    JsonElement encode(A value);

    // Throws IllegalArgumentException if the JSON does not hold a valid value.
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                Objects.requireNonNull(value, () -> "Field \"" + name + "\" is null");
                into.add(name, Codec.this.encode(value));
            }

            @Override
            public A decode(JsonObject from) {
                if (!from.has(name)) {
                    throw new IllegalArgumentException("Missing required field \"" + name + "\" in " + from);
                }
                return MapCodec.decodeField(Codec.this, name, from);
            }
        };
    }

    // An empty value is written as no key at all; a missing key reads back as empty.
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public void encode(Optional<A> value, JsonObject into) {
                value.ifPresent(present -> into.add(name, Codec.this.encode(present)));
            }

            @Override
            public Optional<A> decode(JsonObject from) {
                if (!from.has(name)) {
                    return Optional.empty();
                }
                return Optional.of(MapCodec.decodeField(Codec.this, name, from));
            }
        };
    }
}
