// Stand-in for Minecraft's Registry: keyed entries with tags.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T> {
    @Override
    ResourceKey<? extends Registry<T>> key();

    Holder.Reference<T> register(ResourceKey<T> key, T value);

    T getValue(Identifier id);

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // A repeated key rebinds silently; Minecraft throws on duplicates.
        registry.register(ResourceKey.create(registry.key(), id), value);
        return value;
    }
}
