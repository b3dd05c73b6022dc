/*
 * Wraps a single leaf index as a synced entity data value for projectile leaves. The codec writes
 * and reads it as one 4-byte int. The serializer is public so other classes can use it in their
 * data definitions, and register adds it to Fabric under projectile_leaf_data.
 */
package com.belvirel.chestplateaegis.entity.data;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityDataRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;

public record ProjectileLeafEntityData(int index)  {
    private static final StreamCodec<RegistryFriendlyByteBuf, ProjectileLeafEntityData> PACKET_CODEC = new StreamCodec<>() {
        @Override
        public ProjectileLeafEntityData decode(RegistryFriendlyByteBuf buf) {
            int index = buf.readInt();
            return new ProjectileLeafEntityData(index);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ProjectileLeafEntityData value) {
            buf.writeInt(value.index);
        }
    };

    private static final Identifier ID = Identifier.fromNamespaceAndPath("chestplate-aegis", "projectile_leaf_data");

    public static final EntityDataSerializer<ProjectileLeafEntityData> PROJECTILE_LEAF_DATA_HANDLER = new EntityDataSerializer<>() {
        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, ProjectileLeafEntityData> codec() {
            return PACKET_CODEC;
        }

        @Override
        public ProjectileLeafEntityData copy(ProjectileLeafEntityData value) {
            return value;
        }
    };

    /**
     * The default index -1 lies below any zero-based index.
     */
    public static final ProjectileLeafEntityData DEFAULT = new ProjectileLeafEntityData(-1);

    static void register() {
        FabricEntityDataRegistry.register(ID, PROJECTILE_LEAF_DATA_HANDLER);
    }
}
