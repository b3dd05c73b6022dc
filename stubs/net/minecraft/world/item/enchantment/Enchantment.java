// Stand-in for Minecraft's Enchantment: a data-driven enchantment definition, read from and written to JSON.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;

/**
 * Carries no effect components here; Minecraft's record also holds the enchantment's effects.
 */
public record Enchantment(Component description, EnchantmentDefinition definition, HolderSet.Named<Enchantment> exclusiveSet) {
    private static final String[] NUMERALS = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    public record Cost(int base, int perLevelAboveFirst) {}

    public record EnchantmentDefinition(HolderSet.Named<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) {}

    public static EnchantmentDefinition definition(HolderSet.Named<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost, EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static Cost dynamicCost(int base, int perLevelAboveFirst) {
        return new Cost(base, perLevelAboveFirst);
    }

    public static Builder enchantment(EnchantmentDefinition definition) {
        return new Builder(definition);
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return definition.maxLevel();
    }

    public boolean matchingSlot(EquipmentSlot slot) {
        return definition.slots().stream().anyMatch(group -> group.test(slot));
    }

    /**
     * The name shown on an item: the description in grey, with the level in numerals unless the
     * enchantment has one level only.
     */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        // Always grey here; Minecraft colours curses red.
        MutableComponent name = enchantment.value().description().copy().withStyle(ChatFormatting.GRAY);
        if (level != 1 || enchantment.value().getMaxLevel() != 1) {
            name.append(Component.literal(" " + (level >= 1 && level <= NUMERALS.length ? NUMERALS[level - 1] : String.valueOf(level))));
        }
        return name;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("anvil_cost", definition.anvilCost());
        JsonObject description = new JsonObject();
        description.addProperty("translate", this.description.getContents());
        json.add("description", description);
        json.addProperty("exclusive_set", "#" + exclusiveSet.key().location());
        json.add("max_cost", costJson(definition.maxCost()));
        json.addProperty("max_level", definition.maxLevel());
        json.add("min_cost", costJson(definition.minCost()));
        JsonArray slots = new JsonArray();
        definition.slots().forEach(slot -> slots.add(slot.getSerializedName()));
        json.add("slots", slots);
        json.addProperty("supported_items", "#" + definition.supportedItems().key().location());
        json.addProperty("weight", definition.weight());
        return json;
    }

    public static Enchantment fromJson(JsonObject json, HolderGetter<Item> items, HolderGetter<Enchantment> enchantments) {
        List<EquipmentSlotGroup> slots = json.getAsJsonArray("slots").asList().stream().map(slot -> EquipmentSlotGroup.bySerializedName(slot.getAsString())).toList();
        EnchantmentDefinition definition = new EnchantmentDefinition(
                items.getOrThrow(TagKey.create(Registries.ITEM, tagId(json, "supported_items"))),
                json.get("weight").getAsInt(), json.get("max_level").getAsInt(),
                cost(json.getAsJsonObject("min_cost")), cost(json.getAsJsonObject("max_cost")),
                json.get("anvil_cost").getAsInt(), slots);
        // exclusive_set is required here, though Minecraft's format makes it optional.
        return new Enchantment(Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()), definition,
                enchantments.getOrThrow(TagKey.create(Registries.ENCHANTMENT, tagId(json, "exclusive_set"))));
    }

    private static Identifier tagId(JsonObject json, String field) {
        // Drops the first character and reads the rest as a tag id; Minecraft also accepts a
        // single id or a list.
        return Identifier.parse(json.get(field).getAsString().substring(1));
    }

    private static JsonObject costJson(Cost cost) {
        JsonObject json = new JsonObject();
        json.addProperty("base", cost.base());
        json.addProperty("per_level_above_first", cost.perLevelAboveFirst());
        return json;
    }

    private static Cost cost(JsonObject json) {
        return new Cost(json.get("base").getAsInt(), json.get("per_level_above_first").getAsInt());
    }

    public static class Builder {
        private final EnchantmentDefinition definition;
        /**
         * Stays null unless exclusiveWith is called; Minecraft's builder defaults to an empty set.
         */
        private HolderSet.Named<Enchantment> exclusiveSet;

        Builder(EnchantmentDefinition definition) {
            this.definition = definition;
        }

        public Builder exclusiveWith(HolderSet.Named<Enchantment> set) {
            this.exclusiveSet = set;
            return this;
        }

        public Enchantment build(Identifier id) {
            return new Enchantment(Component.translatable("enchantment." + id.getNamespace() + "." + id.getPath()), definition, exclusiveSet);
        }
    }
}
