/*
 * Lists the aegis kinds that enchantments report through getAegisType; None is the first constant.
 */
package com.belvirel.enchantment;

public enum AegisType {
    None,

    /// ---- Chestplate: Aegis ---- ///

    WaterShieldEnchantment,
    DemonicEnchantment,
    GloomyVeilEnchantment,
    LeafEnchantment
}
