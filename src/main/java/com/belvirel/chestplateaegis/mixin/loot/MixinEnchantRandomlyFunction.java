package com.belvirel.chestplateaegis.mixin.loot;

import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Forces the level chosen by random loot enchanting to 1 for the leaves enchantment; other enchantments keep the
 * level picked by the vanilla logic.
 */
@Mixin(EnchantRandomlyFunction.class)
public class MixinEnchantRandomlyFunction {
    /**
     * Applied where the chosen level is stored. The returned value replaces it before it is used.
     */
    @ModifyVariable(method = "enchantItem", at = @At("STORE"))
    private static int forceLevelForAegisEnchantmentBook(int level, @Local(argsOnly = true) Holder<Enchantment> enchantment) {
        // Only the leaves enchantment is capped. For example, a rolled level 3 becomes 1.
        return enchantment.is(ModEnchantments.LEAVES) ? 1 : level;
    }
}
