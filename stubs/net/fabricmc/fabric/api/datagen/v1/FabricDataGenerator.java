// Stand-in for Fabric API's FabricDataGenerator: runs a datagen entrypoint's providers into an output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.world.item.Items;

public final class FabricDataGenerator {
    private final FabricPackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final List<DataProvider> providers = new ArrayList<>();

    private FabricDataGenerator(Path outputFolder, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = new FabricPackOutput(outputFolder);
        this.registries = registries;
    }

    /**
     * Builds the entrypoint's registries over the game's own, lets it add its providers, then runs
     * them.
     */
    public static void run(DataGeneratorEntrypoint entrypoint, Path outputFolder) throws IOException {
        Items.BOOK.getArmor();
        RegistrySetBuilder builder = new RegistrySetBuilder();
        entrypoint.buildRegistry(builder);
        // Only the item and entity type registries back the lookup here, while Fabric API's data
        // generator offers all of the game's registries.
        RegistryAccess registries = builder.build(RegistryAccess.of(List.of(BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE)));
        FabricDataGenerator generator = new FabricDataGenerator(outputFolder, CompletableFuture.completedFuture(registries));
        entrypoint.onInitializeDataGenerator(generator);
        for (DataProvider provider : generator.providers) {
            provider.run();
        }
    }

    public Pack createPack() {
        return new Pack();
    }

    public final class Pack {
        public <T extends DataProvider> T addProvider(RegistryDependentFactory<T> factory) {
            T provider = factory.create(output, registries);
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends DataProvider> {
            T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture);
        }
    }
}
