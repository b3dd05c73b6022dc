/*
 * Declares resource keys for four enchantments and registers a definition for each during registry
 * bootstrap. The helper of builds each key in the chestplate-aegis namespace. bootstrap fetches
 * the item and enchantment lookups once, passes them with a per-enchantment number to
 * AegisEnchantments.definition, and register then builds each returned Builder against its key's
 * identifier.
 */
package com.belvirel.chestplateaegis.registry;

import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    /**
     * For example, of("water_shield") yields the enchantment-registry key whose identifier is
     * chestplate-aegis:water_shield.
     */
    public static final ResourceKey<Enchantment> WATER_SHIELD = of("water_shield");
    public static final ResourceKey<Enchantment> DEMONIC = of("demonic");
    public static final ResourceKey<Enchantment> GLOOMY_VEIL = of("gloomy_veil");
    public static final ResourceKey<Enchantment> LEAVES = of("leaves");

    public static void bootstrap(BootstrapContext<Enchantment> registry) {
        HolderGetter<Item> itemRegistryEntryLookup = registry.lookup(Registries.ITEM);
        HolderGetter<Enchantment> enchantmentRegistryEntryLookup = registry.lookup(Registries.ENCHANTMENT);

        register(registry, WATER_SHIELD, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 1));
        register(registry, DEMONIC, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 1));
        register(registry, GLOOMY_VEIL, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 1));
        // LEAVES passes 2 where the other three pass 1; what that number controls is decided
        // inside AegisEnchantments.definition.
        register(registry, LEAVES, AegisEnchantments.definition(itemRegistryEntryLookup, enchantmentRegistryEntryLookup, 2));
    }

    private static void register(BootstrapContext<Enchantment> registry, ResourceKey<Enchantment> key, Enchantment.Builder builder) {
        // Building with the key's own identifier ties the finished Enchantment to the same id it
        // is registered under.
        registry.register(key, builder.build(key.identifier()));
    }

    private static ResourceKey<Enchantment> of(String id) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("chestplate-aegis", id));
    }
}
