/*
 * Generates enchantment tags by putting all four mod enchantments into the mod's
 * AEGIS_ENCHANTMENTS tag and into the vanilla TREASURE tag.
 */
package com.belvirel.chestplateaegis.data;

import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.registry.tag.ModEnchantmentTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.VanillaEnchantmentTagsProvider;
import net.minecraft.tags.EnchantmentTags;

public class ModEnchantmentTagProvider extends VanillaEnchantmentTagsProvider {
    public ModEnchantmentTagProvider(PackOutput dataOutput, CompletableFuture<HolderLookup.Provider> completableFuture) {
        super(dataOutput, completableFuture);
    }

    @Override
    protected void addTags(HolderLookup.Provider lookup) {
        // Both tags list the same four keys, so a new enchantment has to be added to each list
        // here to appear in both tags.
        this.tag(ModEnchantmentTags.AEGIS_ENCHANTMENTS)
                .add(ModEnchantments.WATER_SHIELD)
                .add(ModEnchantments.DEMONIC)
                .add(ModEnchantments.GLOOMY_VEIL)
                .add(ModEnchantments.LEAVES);

        // Adds the same four enchantments to the vanilla TREASURE tag through this provider.
        this.tag(EnchantmentTags.TREASURE)
                .add(ModEnchantments.WATER_SHIELD)
                .add(ModEnchantments.DEMONIC)
                .add(ModEnchantments.GLOOMY_VEIL)
                .add(ModEnchantments.LEAVES);
    }
}
