/*
 * Holds one saved leaf slot: its state as an ordinal of State, the optional UUID string of its
 * spawned entity, and the owner's UUID string, with a codec to save and load it.
 */
package com.belvirel.chestplateaegis.attachment;

import static com.mojang.serialization.Codec.INT;
import static com.mojang.serialization.Codec.STRING;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public record LeafData(int state, Optional<String> entityUuid, String playerUuid) {
    /**
     * The state is saved under the key "exists", and entityUuid is left out of the saved form when
     * empty.
     */
    public static final Codec<LeafData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            INT.fieldOf("exists").forGetter(LeafData::state),
            STRING.optionalFieldOf("entityUuid").forGetter(LeafData::entityUuid),
            STRING.fieldOf("playerUuid").forGetter(LeafData::playerUuid)
    ).apply(instance, LeafData::new));

    /**
     * The saved ints are these ordinals, READY 0, ORBITING 1 and PROJECTILE 2, so reordering the
     * constants changes what stored data means.
     */
    public enum State {
        READY,
        ORBITING,
        PROJECTILE
    }

    // Maps a stored ordinal back to its state, falling back to READY for unknown values
    public static State getState(int ordinal) {
        // For example, 2 returns PROJECTILE, while 5 or -1 matches nothing and ends at READY
        // below.
        for (var state : State.values()) {
            if (state.ordinal() == ordinal) {
                return state;
            }
        }

        return State.READY;
    }
}
