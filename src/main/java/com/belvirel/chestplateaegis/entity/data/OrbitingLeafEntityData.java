/*
 * Carries an orbiting leaf's owner UUID, kept as a string, and its index as one syncable entity
 * data value. The codec writes the string and then the int, and reads them back in that order. The
 * public serializer hands out that codec, and register adds it to Fabric under orbiting_leaf_data.
 */
package com.belvirel.chestplateaegis.entity.data;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityDataRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;

public record OrbitingLeafEntityData(String ownerUuid, int index) {
    /**
     * decode must read in the order encode writes, a UTF string followed by a 4-byte int;
     * otherwise the index would be read from string bytes.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, OrbitingLeafEntityData> PACKET_CODEC = new StreamCodec<>() {
        @Override
        public OrbitingLeafEntityData decode(RegistryFriendlyByteBuf buf) {
            String ownerUuid = buf.readUtf();
            int index = buf.readInt();
            return new OrbitingLeafEntityData(ownerUuid, index);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, OrbitingLeafEntityData value) {
            buf.writeUtf(value.ownerUuid);
            buf.writeInt(value.index);
        }
    };

    private static final Identifier ID = Identifier.fromNamespaceAndPath("chestplate-aegis", "orbiting_leaf_data");

    public static final EntityDataSerializer<OrbitingLeafEntityData> ORBITING_LEAF_DATA_HANDLER =
        new EntityDataSerializer<>() {

            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, OrbitingLeafEntityData> codec() {
                return PACKET_CODEC;
            }

            @Override
            public OrbitingLeafEntityData copy(OrbitingLeafEntityData value) {
                return value;
            }

        };

    /**
     * The default is an empty owner string and index -1, which lies below any zero-based index.
     */
    public static final OrbitingLeafEntityData DEFAULT = new OrbitingLeafEntityData("", -1);

    static void register() {
        FabricEntityDataRegistry.register(ID, ORBITING_LEAF_DATA_HANDLER);
    }
}
