// Stand-in for Minecraft's EntityDataSerializers: the registered serializers by id.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class EntityDataSerializers {
    private static final Map<Identifier, EntityDataSerializer<?>> SERIALIZERS = new LinkedHashMap<>();

    public static void registerSerializer(Identifier id, EntityDataSerializer<?> serializer) {
        if (SERIALIZERS.putIfAbsent(id, serializer) != null) {
            throw new IllegalStateException("Duplicate entity data serializer " + id);
        }
    }

    public static EntityDataSerializer<?> getSerializer(Identifier id) {
        return SERIALIZERS.get(id);
    }
}
