package com.belvirel.enchantment;

import com.belvirel.registry.ModEnchantments;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2561;

/**
 * The level argument of the name method is unused, so every level shows the same coloured text.
 */
public class GloomyVeilEnchantment extends class_1887 {

    public GloomyVeilEnchantment(class_1887.class_1888 weight, class_1886 target, class_1304[] slotTypes) {
        super(weight, target, slotTypes);
    }

    @Override
    public boolean method_25949() {
        return false;
    }
@Override
public boolean method_8193() {
    return true;
}

// Add extra check to exclude certain enchantments from spawning with these
@Override
    protected boolean method_8180(class_1887 other) {
        // Excludes Water Shield and Demonic. With the matching checks in those classes, no two of
        // the three mod enchantments are ever reported compatible.
        return super.method_8180(other) &&
                    !(other == ModEnchantments.WATER_SHIELD ||
                    other == ModEnchantments.DEMONIC);
    }

// gives the enchantment name its color
    @Override
    public class_2561 method_8179(int level) {
        // map enchantment with color code
        return class_2561.method_43471(method_8184()).method_27692(class_124.field_1054);
    }
}
