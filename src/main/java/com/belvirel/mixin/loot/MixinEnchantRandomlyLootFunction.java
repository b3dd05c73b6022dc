package com.belvirel.mixin.loot;

import com.belvirel.enchantment.AegisEnchantment;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.loot.function.EnchantRandomlyLootFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(EnchantRandomlyLootFunction.class)
public class MixinEnchantRandomlyLootFunction {

    /**
     * Forces aegis enchantments applied by the enchant-randomly loot function to level 1.
     * @param i Level of the obtained enchantment.
     * @param enchantment The obtained enchantment.
     */
    @ModifyVariable(at = @At("STORE"), method = "addEnchantmentToStack")
    private static int forceLevelForAegisEnchantmentBook(int i, @Local(argsOnly = true) Enchantment enchantment) {
        return (enchantment instanceof AegisEnchantment ? 1 : i);
    }
}
