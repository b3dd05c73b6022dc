/*
 * Adds an extra pool to four vanilla chest loot tables that can yield a book carrying one of the
 * mod's enchantments. listener fills the table-to-enchantment map, then registers the loot
 * modification callback. The callback checks each table being loaded against the map and passes
 * the mapped enchantment to modifyPools.
 */
package com.belvirel.chestplateaegis.loot;

import com.belvirel.chestplateaegis.registry.ModEnchantments;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class LootTableModifiers {

    private static final ResourceKey<LootTable> BURIED_TREASURE_CHEST = BuiltInLootTables.BURIED_TREASURE;
    private static final ResourceKey<LootTable> ANCIENT_CITY_CHEST = BuiltInLootTables.ANCIENT_CITY;
    private static final ResourceKey<LootTable> BASTION_TREASURE_CHEST = BuiltInLootTables.BASTION_TREASURE;
    private static final ResourceKey<LootTable> JUNGLE_TEMPLE_CHEST = BuiltInLootTables.JUNGLE_TEMPLE;

    /**
     * Each chest table maps to the single enchantment its added book may carry.
     */
    private static final HashMap<ResourceKey<LootTable>, ResourceKey<Enchantment>> enchantments = new HashMap<>();

    public static void listener() {
        enchantments.put(BURIED_TREASURE_CHEST, ModEnchantments.WATER_SHIELD);
        enchantments.put(BASTION_TREASURE_CHEST, ModEnchantments.DEMONIC);
        enchantments.put(ANCIENT_CITY_CHEST, ModEnchantments.GLOOMY_VEIL);
        enchantments.put(JUNGLE_TEMPLE_CHEST, ModEnchantments.LEAVES);

        // A second call to listener leaves the map unchanged but registers another callback, so
        // each matching table would gain the pool twice.
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            HolderLookup.RegistryLookup<Enchantment> impl = registries.lookupOrThrow(Registries.ENCHANTMENT);
            for(Map.Entry<ResourceKey<LootTable>, ResourceKey<Enchantment>> entry : enchantments.entrySet()) {
                // Only tables from the built-in source are changed, so a data pack that replaces
                // one of these tables gets no extra pool. The map keys are distinct, so at most
                // one entry matches and only one branch below runs.
                if(key.equals(entry.getKey()) && source.isBuiltin()) {
                    if(entry.getKey() == BURIED_TREASURE_CHEST) {
                        modifyPools(impl, tableBuilder, entry.getValue());
                    }
                    if(entry.getKey() == BASTION_TREASURE_CHEST) {
                        modifyPools(impl, tableBuilder, entry.getValue());
                    }
                    if(entry.getKey() == ANCIENT_CITY_CHEST) {
                        modifyPools(impl, tableBuilder, entry.getValue());
                    }
                    if(entry.getKey() == JUNGLE_TEMPLE_CHEST) {
                        modifyPools(impl, tableBuilder, entry.getValue());
                    }
                }
            }
        });
    }

    /**
     * Builds a pool of zero or one roll holding one book entry; the enchant function is limited to
     * the given enchantment, and getOrThrow fails if it is missing from the registry.
     */
    private static void modifyPools(HolderLookup.RegistryLookup<Enchantment> impl, LootTable.Builder tableBuilder, ResourceKey<Enchantment> enchantment) {
        LootPool.Builder pool = LootPool
                .lootPool()
                .setRolls(UniformGenerator.between(0, 1))
                .add(LootItem
                        .lootTableItem(Items.BOOK)
                        .apply(
                            new EnchantRandomlyFunction
                                .Builder()
                                .withEnchantment(impl.getOrThrow(enchantment))
                        )
                );

        tableBuilder.withPool(pool);
    }
}
