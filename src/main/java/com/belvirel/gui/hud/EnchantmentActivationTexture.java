/*
 * Record pairing an AegisType with the identifiers of its full and half activation textures.
 */
package com.belvirel.gui.hud;

import com.belvirel.enchantment.AegisType;

import net.minecraft.util.Identifier;

public record EnchantmentActivationTexture(
        AegisType type,
        Identifier fullActivationTexture,
        Identifier halfActivationTexture
) { }
