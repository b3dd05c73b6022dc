package com.belvirel.enchantment;

import com.belvirel.registry.ModEnchantments;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2561;

/**
 * Only the name colour and the excluded pair differ from the other two mod enchantments. The level
 * argument of the name method is unused.
 */
public class WaterShieldEnchantment extends class_1887 {

    public WaterShieldEnchantment(class_1887.class_1888 weight, class_1886 target, class_1304[] slotTypes) {
        super(weight, target, slotTypes);
    }

    @Override
    public boolean method_25949() {
        return false;
    }

    // Add enchantment to enchanted books
    @Override
    public boolean method_8193() {
        return true;
    }

    // Add extra check to exclude certain enchantments from spawning with these
    @Override
    protected boolean method_8180(class_1887 other) {
        // Excludes Gloomy Veil and Demonic, mirroring the checks in those two classes so the
        // exclusion holds whichever enchantment is tested first.
        return super.method_8180(other) &&
                    !(other == ModEnchantments.GLOOMY_VEIL ||
                    other == ModEnchantments.DEMONIC);
    }

    // gives the enchantment name its color
    @Override
    public class_2561 method_8179(int level) {
        // map enchantment with color code
        return class_2561.method_43471(method_8184()).method_27692(class_124.field_1078);
    }
}
