// Stand-in for Minecraft's Items: the vanilla items the mod and the host use, and the chest_armor tag.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item BOOK = register("book", new Item(0));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(0));
    public static final Item STONE = register("stone", new Item(0));
    public static final Item SHIELD = register("shield", new Item(0));
    public static final Item LEATHER_BOOTS = register("leather_boots", new Item(1));
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", new Item(3));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(6));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(8));

    static {
        // Binds the chest_armor tag in code here; Minecraft loads it from data, with chainmail,
        // golden and netherite chestplates too.
        for (Item chestplate : new Item[] {LEATHER_CHESTPLATE, IRON_CHESTPLATE, DIAMOND_CHESTPLATE}) {
            BuiltInRegistries.ITEM.bindTag(ItemTags.CHEST_ARMOR, BuiltInRegistries.ITEM.listElements().filter(h -> h.value() == chestplate).findFirst().orElseThrow());
        }
    }

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(id), item);
    }
}
