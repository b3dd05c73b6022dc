/*
 * Checks the mod's loot table changes on a live server. Four treasure tables each gain a chance of
 * one enchanted book carrying a single aegis enchantment at level 1. Other tables, and tables that
 * come from data packs, get nothing. The first test samples 200 rolls per table from a fixed seed.
 * The second fires the Fabric MODIFY event directly with a data-pack source.
 */
package com.belvirel.chestplateaegis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvirel.chestplateaegis.registry.ModEnchantments;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.Test;

class LootTest {
    /**
     * JUnit creates a new instance for each test method by default, so each test gets its own
     * TestGame and server.
     */
    private final TestGame game = new TestGame();

    @Test
    void eachTreasureChestMayHoldABookOfItsOwnAegisEnchantmentAtLevelOne() {
        Map<ResourceKey<LootTable>, ResourceKey<Enchantment>> expected = Map.of(
                BuiltInLootTables.BURIED_TREASURE, ModEnchantments.WATER_SHIELD,
                BuiltInLootTables.BASTION_TREASURE, ModEnchantments.DEMONIC,
                BuiltInLootTables.ANCIENT_CITY, ModEnchantments.GLOOMY_VEIL,
                BuiltInLootTables.JUNGLE_TEMPLE, ModEnchantments.LEAVES);
        // Seed 42 makes the rolls repeatable. The one RandomSource is shared by all four tables,
        // so each table's draws depend on the iteration order of Map.of, which is unspecified.
        RandomSource random = RandomSource.create(42);
        expected.forEach((table, enchantment) -> {
            List<ItemStack> books = IntStream.range(0, 200).mapToObj(chest -> game.server.getLootTable(table).getRandomItems(random))
                    .flatMap(List::stream).toList();
            // Every stack from all 200 rolls is counted, so the total has to fall strictly between
            // 50 and 150. The next line then requires each stack to be a book with exactly one
            // enchantment.
            assertTrue(books.size() > 50 && books.size() < 150, table + ": " + books.size());
            assertTrue(books.stream().allMatch(book -> book.is(Items.ENCHANTED_BOOK) && book.getEnchantments().size() == 1));
            assertEquals(Set.of(enchantment), books.stream().flatMap(book -> book.getEnchantments().keySet().stream())
                    .map(holder -> holder.unwrapKey().get()).collect(Collectors.toSet()));
            assertEquals(Set.of(1), books.stream().flatMap(book -> book.getEnchantments().values().stream()).collect(Collectors.toSet()));
        });
    }

    @Test
    void otherTablesAndTablesFromDataPacksGetNoBook() {
        // On this test server the dungeon table has no pools, so any pool the mod added would
        // appear here.
        assertEquals(List.of(), game.server.getLootTable(BuiltInLootTables.SIMPLE_DUNGEON).getPools());
        LootTable.Builder replaced = LootTable.lootTable();
        // JUNGLE_TEMPLE gets a book in the first test. Firing MODIFY for it with a DATA_PACK
        // source has to leave the empty builder with no pools.
        LootTableEvents.MODIFY.invoker().modifyLootTable(BuiltInLootTables.JUNGLE_TEMPLE, replaced, LootTableSource.DATA_PACK, game.server.registryAccess());
        assertEquals(List.of(), replaced.build().getPools());
    }
}
