// Stand-in for Minecraft's SynchedEntityData: an entity's defined synced values.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> items;

    private SynchedEntityData(Entity entity, Map<EntityDataAccessor<?>, Object> items) {
        this.entity = entity;
        this.items = items;
    }

    /**
     * The owner class is ignored and all classes share one counter, unlike Minecraft, which
     * numbers ids per class hierarchy and caps them.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!items.containsKey(key)) {
            throw new IllegalArgumentException("Unknown data item " + key.id() + " for " + entity.getClass().getName());
        }
        return (T) items.get(key);
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        get(key);
        items.put(key, key.serializer().copy(value));
    }

    public static class Builder {
        private final Entity entity;
        private final Map<EntityDataAccessor<?>, Object> items = new HashMap<>();

        public Builder(Entity entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (items.putIfAbsent(key, value) != null) {
                throw new IllegalArgumentException("Duplicate id value for " + key.id());
            }
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, items);
        }
    }
}
