/*
 * Leaf aegis enchantment with levels 1 to 2, shown in dark green. It counts as active whenever the
 * item in the chest slot carries it at any level.
 */
package com.belvirel.enchantment;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentTarget;
import net.minecraft.entity.EquipmentSlot;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Formatting;

public class LeafEnchantment extends AegisEnchantment {
    public LeafEnchantment(Rarity weight, EnchantmentTarget target, EquipmentSlot[] slotTypes) {
        super(weight, target, slotTypes);
    }

    @Override
    public AegisType getAegisType() {
        return AegisType.LeafEnchantment;
    }

    @Override
    public Formatting getTextColor() {
        return Formatting.DARK_GREEN;
    }

    @Override
    public boolean isActive(LivingEntity entity) {
        return hasEnchantment(entity);
    }

    @Override
    public boolean hasEnchantment(LivingEntity entity) {
        // Reads the enchantment level of the chest-slot item only; level 0 means the enchantment
        // is absent, so copies on other equipment never count.
        return EnchantmentHelper.getLevel(this, entity.getEquippedStack(EquipmentSlot.CHEST)) > 0;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
