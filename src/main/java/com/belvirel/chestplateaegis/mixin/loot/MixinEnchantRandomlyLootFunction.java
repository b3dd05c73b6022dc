/*
 * Forces a random-enchantment loot roll to give the LEAVES enchantment level 1 by rewriting the
 * level local inside addEnchantmentToStack, while every other enchantment keeps its rolled level.
 */
package com.belvirel.chestplateaegis.mixin.loot;

import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.loot.function.EnchantRandomlyLootFunction;
import net.minecraft.registry.entry.RegistryEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(EnchantRandomlyLootFunction.class)
public class MixinEnchantRandomlyLootFunction {

    /**
     * Runs each time the int level local is stored, and reads the enchantment entry from the
     * target method's parameters, so a LEAVES roll of level 3 is stored as 1.
     */
    @ModifyVariable(method = "addEnchantmentToStack", at = @At("STORE"))
    @SuppressWarnings("LocalMayBeArgsOnly")
    private static int forceLevelForAegisEnchantmentBook(int level, @Local(argsOnly = true) RegistryEntry<Enchantment> enchantment) {
        return enchantment.matchesKey(ModEnchantments.LEAVES) ? 1 : level;
    }
}
