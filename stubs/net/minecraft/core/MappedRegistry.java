// Stand-in for Minecraft's MappedRegistry: a registry kept in insertion order, with tags bound by id.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        Holder.Reference<T> holder = entries.computeIfAbsent(entryKey, k -> new Holder.Reference<>(k, null));
        holder.bindValue(value);
        return holder;
    }

    @Override
    public T getValue(Identifier id) {
        Holder.Reference<T> holder = entries.get(ResourceKey.create(key, id));
        return holder == null ? null : holder.value();
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return get(ResourceKey.create(key, id));
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return Optional.ofNullable(entries.get(entryKey));
    }

    @Override
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    /**
     * Adds an entry to a tag, creating the tag when it is first named.
     */
    public void bindTag(TagKey<T> tag, Holder.Reference<T> holder) {
        HolderSet.Named<T> set = tags.computeIfAbsent(tag, HolderSet.Named::new);
        if (holder.tags.add(tag)) {
            set.contents.add(holder);
        }
    }

    /**
     * An empty tag can still be named by entries (an exclusive set, say) before it is filled.
     */
    public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, HolderSet.Named::new);
    }

    /**
     * The lookup entries use while the registry is filled: tags they name exist, empty, until
     * they are bound.
     */
    public HolderGetter<T> createRegistrationLookup() {
        return new HolderGetter<>() {
            @Override
            public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
                return MappedRegistry.this.get(entryKey);
            }

            @Override
            public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
                return Optional.of(getOrCreateTag(tag));
            }
        };
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return entries.values().stream();
    }
}
