/*
 * Names the four aegis kinds plus a None value.
 */
package com.belvirel.chestplateaegis.enchantment;

public enum AegisType {
    None,
    WaterShieldEnchantment,
    DemonicEnchantment,
    GloomyVeilEnchantment,
    LeafEnchantment
}
