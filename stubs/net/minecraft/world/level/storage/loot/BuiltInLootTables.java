// Stand-in for Minecraft's BuiltInLootTables: the keys of some of the game's own chest loot tables.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInLootTables {
    public static final ResourceKey<LootTable> SIMPLE_DUNGEON = key("chests/simple_dungeon");
    public static final ResourceKey<LootTable> BURIED_TREASURE = key("chests/buried_treasure");
    public static final ResourceKey<LootTable> BASTION_TREASURE = key("chests/bastion_treasure");
    public static final ResourceKey<LootTable> ANCIENT_CITY = key("chests/ancient_city");
    public static final ResourceKey<LootTable> JUNGLE_TEMPLE = key("chests/jungle_temple");

    /**
     * Lists only five keys; Minecraft's all() returns an unmodifiable Set of every built-in table.
     */
    public static List<ResourceKey<LootTable>> all() {
        return List.of(SIMPLE_DUNGEON, BURIED_TREASURE, BASTION_TREASURE, ANCIENT_CITY, JUNGLE_TEMPLE);
    }

    private static ResourceKey<LootTable> key(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
    }
}
