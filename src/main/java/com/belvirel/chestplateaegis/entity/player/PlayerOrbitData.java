/*
 * Defines per-player orbit settings (leaf count, radius, speed) that Minecraft's entity
 * DataTracker syncs to clients. A packet codec serializes the three fields, and a tracked-data
 * handler wraps that codec. register() adds the handler to the global handler registry, and
 * PLAYER_ORBIT_DATA is the tracking key on PlayerEntity.
 */
package com.belvirel.chestplateaegis.entity.player;

import net.minecraft.entity.data.DataTracker;
import net.minecraft.entity.data.TrackedData;
import net.minecraft.entity.data.TrackedDataHandler;
import net.minecraft.entity.data.TrackedDataHandlerRegistry;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.RegistryByteBuf;
import net.minecraft.network.codec.PacketCodec;

public record PlayerOrbitData(int leavesCount, float orbitRadius, float orbitSpeed) {

    /**
     * decode must read the fields in the same order and types that encode writes (int, float,
     * float, 12 bytes in all), or every later value would shift.
     */
    private static final PacketCodec<RegistryByteBuf, PlayerOrbitData> PACKET_CODEC = new PacketCodec<>() {

        @Override
        public PlayerOrbitData decode(RegistryByteBuf buf) {
            int leavesCount = buf.readInt();
            float orbitRadius = buf.readFloat();
            float orbitSpeed = buf.readFloat();
            return new PlayerOrbitData(leavesCount, orbitRadius, orbitSpeed);
        }

        @Override
        public void encode(RegistryByteBuf buf, PlayerOrbitData value) {
            buf.writeInt(value.leavesCount);
            buf.writeFloat(value.orbitRadius);
            buf.writeFloat(value.orbitSpeed);
        }
    };

    private static final TrackedDataHandler<PlayerOrbitData> ORBIT_DATA_HANDLER = new TrackedDataHandler<>() {

        @Override
        public PacketCodec<? super RegistryByteBuf, PlayerOrbitData> codec() {
            return PACKET_CODEC;
        }

        @Override
        public PlayerOrbitData copy(PlayerOrbitData value) {
            // Returning the same instance is enough because the record's fields are final
            // primitives.
            return value;
        }
    };

    /**
     * Call this once at startup so the handler has a registry id for network sync.
     */
    public static void register() {
        TrackedDataHandlerRegistry.register(ORBIT_DATA_HANDLER);
    }

    public static final TrackedData<PlayerOrbitData> PLAYER_ORBIT_DATA = DataTracker.registerData(PlayerEntity.class,
            ORBIT_DATA_HANDLER);

    /**
     * Zero leaves, a radius of 1.2 and a speed of 0.05.
     */
    public static final PlayerOrbitData DEFAULT = new PlayerOrbitData(0, 1.2f, 0.05f);
}
