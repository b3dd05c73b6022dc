package com.belvirel.chestplateaegis.mixin;

import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Enchantment.class)
public abstract class MixinEnchantment {
    /**
     * An aegis enchantment's name, level included, is tinted with its own colour. Other
     * enchantments keep the name the game built.
     */
    @ModifyReturnValue(method = "getFullname", at = @At("RETURN"))
    private static Component applyAegisNameColor(Component original, Holder<Enchantment> enchantment, int level) {
        if (AegisEnchantments.isAegisEnchantment(enchantment)) {
            return original.copy().withStyle(AegisEnchantments.getFormatting(enchantment));
        }
        return original;
    }
}
