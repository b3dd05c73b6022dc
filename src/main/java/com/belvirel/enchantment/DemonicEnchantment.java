package com.belvirel.enchantment;

import com.belvirel.registry.ModEnchantments;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2561;

public class DemonicEnchantment extends class_1887 {

    public DemonicEnchantment(class_1887.class_1888 weight, class_1886 target, class_1304[] slotTypes) {
        super(weight, target, slotTypes);
    }

    @Override
    public boolean method_25949() {
        return false;
    }
/**
 * The same overrides appear in all three mod enchantments; keep them in step when changing one.
 */
@Override
public boolean method_8193() {
    return true;
}

// Add extra check to exclude certain enchantments from spawning with these
@Override
    protected boolean method_8180(class_1887 other) {
        // Compatible only if the base check passes and the other is neither Gloomy Veil nor Water
        // Shield. The other two classes exclude Demonic the same way, so the rule is symmetric.
        return super.method_8180(other) &&
                    !(other == ModEnchantments.GLOOMY_VEIL ||
                    other == ModEnchantments.WATER_SHIELD);
    }

// gives the enchantment name its color
    @Override
    public class_2561 method_8179(int level) {
        // map enchantment with color code
        return class_2561.method_43471(method_8184()).method_27692(class_124.field_1065);
    }
}
