/*
 * Creates three enchantment instances when the class loads and adds each one to the registry under
 * the chestplate-aegis namespace once init is called. Before init runs, the instances exist but
 * are not registered.
 */
package com.belvirel.registry;

import com.belvirel.enchantment.DemonicEnchantment;
import com.belvirel.enchantment.GloomyVeilEnchantment;
import com.belvirel.enchantment.WaterShieldEnchantment;

import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEnchantments {

    /**
     * All three enchantments are built with the same three arguments, and only their classes
     * differ. The fields are public, static and not final.
     */
    public static WaterShieldEnchantment WATER_SHIELD =
            new WaterShieldEnchantment(
                    class_1887.class_1888.field_9088,
                    class_1886.field_9071,
                    new class_1304[]{class_1304.field_6174}
            );

    public static DemonicEnchantment DEMONIC =
            new DemonicEnchantment(
                    class_1887.class_1888.field_9088,
                    class_1886.field_9071,
                    new class_1304[]{class_1304.field_6174}
            );

    public static GloomyVeilEnchantment GLOOMY_VEIL =
            new GloomyVeilEnchantment(
                    class_1887.class_1888.field_9088,
                    class_1886.field_9071,
                    new class_1304[]{class_1304.field_6174}
            );

    /**
     * Each call registers one instance under its own path. For example, DEMONIC becomes
     * chestplate-aegis:demonic.
     */
    public static void init() {
        register(WATER_SHIELD, "water_shield");
        register(DEMONIC, "demonic");
        register(GLOOMY_VEIL, "gloomy_veil");
    }

    /**
     * The parameter type is class_1887, so any of the three instances can be passed.
     */
    private static void register(class_1887 enchantment, String id) {
        // The namespace is the same literal the packet type id uses, so every id in the mod shares
        // it.
        class_2960 identifier = class_2960.method_43902("chestplate-aegis", id);
        class_2378.method_10230(class_7923.field_41176, identifier, enchantment);
    }
}
