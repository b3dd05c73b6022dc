// Stand-in for Minecraft's RegistrySetBuilder: bootstraps registries in code (used by datagen).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /**
     * Runs each bootstrap into a new registry; other registries come from the base.
     */
    public RegistryAccess build(RegistryAccess base) {
        List<Registry<?>> built = new ArrayList<>();
        for (Entry<?> entry : entries) {
            // Unbound references go unchecked; Minecraft's build throws on them.
            built.add(entry.build(base));
        }
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                for (Registry<?> registry : built) {
                    if (registry.key().equals(key)) {
                        return Optional.of((Registry<T>) registry);
                    }
                }
                return base.lookup(key);
            }
        };
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        Registry<T> build(RegistryAccess base) {
            MappedRegistry<T> registry = new MappedRegistry<>(key);
            bootstrap.run(new BootstrapContext<>() {
                @Override
                public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
                    return registry.register(entryKey, value);
                }

                @Override
                @SuppressWarnings("unchecked")
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    if (registryKey.equals(key)) {
                        // Entries of the registry being built may name its tags before they exist.
                        return (HolderGetter<S>) registry.createRegistrationLookup();
                    }
                    // Only the base is consulted for other registries; Minecraft lets a bootstrap
                    // look up any registry added to the same builder.
                    return base.lookupOrThrow(registryKey);
                }
            });
            return registry;
        }
    }
}
