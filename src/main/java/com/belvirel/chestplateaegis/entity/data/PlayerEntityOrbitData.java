/*
 * Holds a player's leaf count, orbit radius and orbit speed as one synced entity data value.
 * Unlike the other two data records, its serializer stays private and is bound here to a data
 * accessor on Player, so other code reaches the value only through PLAYER_ORBIT_DATA. register
 * adds the serializer to Fabric under player_orbiting_leaf_data.
 */
package com.belvirel.chestplateaegis.entity.data;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityDataRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public record PlayerEntityOrbitData(int leavesCount, float orbitRadius, float orbitSpeed) {
    /**
     * The wire layout is an int count, a float radius and a float speed, 12 bytes in all, and
     * decode must follow the same order as encode.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, PlayerEntityOrbitData> PACKET_CODEC = new StreamCodec<>() {
        @Override
        public PlayerEntityOrbitData decode(RegistryFriendlyByteBuf buf) {
            int leavesCount = buf.readInt();
            float orbitRadius = buf.readFloat();
            float orbitSpeed = buf.readFloat();
            return new PlayerEntityOrbitData(leavesCount, orbitRadius, orbitSpeed);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, PlayerEntityOrbitData value) {
            buf.writeInt(value.leavesCount);
            buf.writeFloat(value.orbitRadius);
            buf.writeFloat(value.orbitSpeed);
        }
    };

    private static final Identifier ID = Identifier.fromNamespaceAndPath("chestplate-aegis", "player_orbiting_leaf_data");

    private static final EntityDataSerializer<PlayerEntityOrbitData> ORBIT_DATA_HANDLER =
        new EntityDataSerializer<>() {

            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, PlayerEntityOrbitData> codec() {
                return PACKET_CODEC;
            }

            @Override
            public PlayerEntityOrbitData copy(PlayerEntityOrbitData value) {
                return value;
            }

        };

    /**
     * Created when this class is initialized, which gives Player an extra synced data slot that
     * uses the private serializer.
     */
    public static final EntityDataAccessor<PlayerEntityOrbitData> PLAYER_ORBIT_DATA =
        SynchedEntityData.defineId(Player.class, ORBIT_DATA_HANDLER);

    /**
     * The default is zero leaves, radius 1.2 and speed 0.05.
     */
    public static final PlayerEntityOrbitData DEFAULT = new PlayerEntityOrbitData(0, 1.2f, 0.05f);

    static void register() {
        FabricEntityDataRegistry.register(ID, ORBIT_DATA_HANDLER);
    }
}
