/*
 * Pairs an aegis type with its full and half armor icon textures.
 */
package com.belvirel.chestplateaegis.gui.hud;

import com.belvirel.chestplateaegis.enchantment.AegisType;

import net.minecraft.resources.Identifier;

public record EnchantmentActivationTexture(
        AegisType type,
        Identifier fullActivationTexture,
        Identifier halfActivationTexture
){}
