// Stand-in for Fabric API's FabricEntityDataRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.Identifier;

public final class FabricEntityDataRegistry {
    public static void register(Identifier id, EntityDataSerializer<?> serializer) {
        EntityDataSerializers.registerSerializer(id, serializer);
    }
}
