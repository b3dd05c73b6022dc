// Stand-in for Fabric API's FabricDynamicRegistryProvider: writes the entries a mod adds to data-driven registries.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public abstract class FabricDynamicRegistryProvider implements DataProvider {
    private final FabricPackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registriesFuture;

    public FabricDynamicRegistryProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract void configure(HolderLookup.Provider registries, Entries entries);

    /**
     * Each entry goes to data/{namespace}/{registry}/{path}.json.
     */
    @Override
    public void run() throws IOException {
        Entries entries = new Entries();
        configure(registriesFuture.join(), entries);
        for (Map.Entry<ResourceKey<?>, Object> entry : entries.values.entrySet()) {
            ResourceKey<?> key = entry.getKey();
            // Only enchantments can be written here, each through its own toJson; Fabric API
            // encodes entries of any dynamic registry with that registry's codec.
            if (!(entry.getValue() instanceof Enchantment enchantment)) {
                throw new IllegalArgumentException("No codec for " + key.registry());
            }
            DataProvider.saveStable(enchantment.toJson(), output.getOutputFolder().resolve("data/" + key.identifier().getNamespace() + "/" + key.registry().getPath() + "/" + key.identifier().getPath() + ".json"));
        }
    }

    public static final class Entries {
        private final Map<ResourceKey<?>, Object> values = new LinkedHashMap<>();

        public <T> void add(ResourceKey<T> key, T object) {
            values.put(key, object);
        }
    }
}
