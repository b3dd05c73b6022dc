/*
 * Maps each enchantment to a fixed integer code and back, so a type can round-trip through a plain
 * int, with None (-1) meaning no enchantment.
 */
package com.belvirel.enchantment;

public enum EnchantmentType {
    None(-1),
    WaterShieldEnchantment(0),
    DemonicEnchantment(1),
    GloomyVeilEnchantment(2);

    final int value;

    EnchantmentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverse lookup. Any int other than 0, 1 or 2 yields None, including -1 and values such as 5,
     * so unknown codes never throw.
     */
    public static EnchantmentType getValue(int value) {
        EnchantmentType enchantmentType = None;

        switch(value) {
            case 0:
                enchantmentType = WaterShieldEnchantment;
                break;
            case 1:
                enchantmentType = DemonicEnchantment;
                break;
            case 2:
                enchantmentType = GloomyVeilEnchantment;
                break;
        }
        return enchantmentType;
    }
}
