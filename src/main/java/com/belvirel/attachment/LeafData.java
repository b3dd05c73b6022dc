/*
 * Holds one leaf slot: a state number, an optional spawned-entity UUID and the owning player's
 * UUID, with a codec for saving it.
 */
package com.belvirel.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public record LeafData(int state, Optional<String> entityUuid, String playerUuid) {
    /**
     * The state number is saved under the key "exists"; only entityUuid may be absent when
     * decoding.
     */
    public static final Codec<LeafData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("exists").forGetter(LeafData::state),
            Codec.STRING.optionalFieldOf("entityUuid").forGetter(LeafData::entityUuid),
            Codec.STRING.fieldOf("playerUuid").forGetter(LeafData::playerUuid)
    ).apply(instance, LeafData::new));

    public enum State { READY, ORBITING, PROJECTILE }

    /**
     * Maps a number to a State by ordinal, so 1 gives ORBITING; any number outside 0 to 2, such as
     * -1 or 3, falls back to READY.
     */
    public static State getState(int i) {
        for (State state : State.values()) {
            if (state.ordinal() == i) return state;
        }

        return State.READY;
    }
}
