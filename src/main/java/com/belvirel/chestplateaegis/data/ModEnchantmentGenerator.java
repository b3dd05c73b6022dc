/*
 * Writes the four mod enchantments as generated data. For each ModEnchantments key,
 * AegisEnchantments.definition builds a definition from the item and enchantment lookups, the
 * build call finishes it with the key's identifier, and the result is added under that key. Water
 * shield, demonic and gloomy veil all pass 1 as the last argument, while leaves passes 2.
 */
package com.belvirel.chestplateaegis.data;

import com.belvirel.chestplateaegis.ChestplateAegis;
import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.registry.ModEnchantments;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantmentGenerator extends FabricDynamicRegistryProvider {
    public ModEnchantmentGenerator(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    protected void configure(HolderLookup.Provider registries, Entries entries) {
        // lookupOrThrow throws if the provider has no registry for that key, which stops
        // generation before any entry is added.
        HolderGetter<Item> itemRegistryEntryLookup = registries.lookupOrThrow(Registries.ITEM);
        HolderGetter<Enchantment> enchantmentRegistryEntryLookup = registries.lookupOrThrow(Registries.ENCHANTMENT);

        // The key and the identifier given to build come from the same constant, so each entry is
        // stored under the name it is built with.
        entries.add(ModEnchantments.WATER_SHIELD, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 1)
                .build(ModEnchantments.WATER_SHIELD.identifier()));

        entries.add(ModEnchantments.DEMONIC, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 1)
                .build(ModEnchantments.DEMONIC.identifier()));

        entries.add(ModEnchantments.GLOOMY_VEIL, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 1)
                .build(ModEnchantments.GLOOMY_VEIL.identifier()));

        // Leaves is the only entry that passes 2 rather than 1 to definition.
        entries.add(ModEnchantments.LEAVES, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 2)
                .build(ModEnchantments.LEAVES.identifier()));

    }

    @Override
    public String getName() {
        // The mod id is the name this provider reports.
        return ChestplateAegis.MOD_ID;
    }
}
