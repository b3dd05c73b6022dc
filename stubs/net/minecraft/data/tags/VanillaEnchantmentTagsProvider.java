// Stand-in for Minecraft's VanillaEnchantmentTagsProvider: writes enchantment tag files.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public abstract class VanillaEnchantmentTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> tags = new LinkedHashMap<>();

    public VanillaEnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider lookup);

    protected TagAppender tag(TagKey<Enchantment> tag) {
        return new TagAppender(tags.computeIfAbsent(tag, key -> new ArrayList<>()));
    }

    @Override
    public void run() throws IOException {
        // Blocks on the lookup and writes synchronously; Minecraft's provider returns a future and
        // saves through a cached output.
        addTags(lookupProvider.join());
        for (Map.Entry<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> tag : tags.entrySet()) {
            JsonArray values = new JsonArray();
            // Keys are written without checking that they exist in the registry; Minecraft's tags
            // provider fails on missing references.
            tag.getValue().forEach(key -> values.add(key.identifier().toString()));
            JsonObject json = new JsonObject();
            json.add("values", values);
            DataProvider.saveStable(json, output.getOutputFolder().resolve("data/" + tag.getKey().location().getNamespace() + "/tags/enchantment/" + tag.getKey().location().getPath() + ".json"));
        }
    }

    @Override
    public String getName() {
        return "Enchantment Tags";
    }

    public static class TagAppender {
        private final List<ResourceKey<Enchantment>> values;

        TagAppender(List<ResourceKey<Enchantment>> values) {
            this.values = values;
        }

        public TagAppender add(ResourceKey<Enchantment> key) {
            values.add(key);
            return this;
        }
    }
}
