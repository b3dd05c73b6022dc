/*
 * Base class for the aegis enchantments. Subclasses supply an AegisType, a name colour, and checks
 * for whether an entity carries the enchantment and whether it is active. The base class marks
 * them as treasure, keeps them out of enchanted-book offers, stops two aegis enchantments from
 * sharing an item, and colours their names.
 */
package com.belvirel.enchantment;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentTarget;
import net.minecraft.entity.EquipmentSlot;
import net.minecraft.entity.LivingEntity;
import net.minecraft.text.Text;
import net.minecraft.util.Formatting;

public abstract class AegisEnchantment extends Enchantment {
    protected AegisEnchantment(Rarity weight, EnchantmentTarget target, EquipmentSlot[] slotTypes) {
        super(weight, target, slotTypes);
    }

    public abstract AegisType getAegisType();
    public abstract Formatting getTextColor();

    public abstract boolean isActive(LivingEntity entity);
    public abstract boolean hasEnchantment(LivingEntity entity);

    // Enchantment Features

    // Books
    public boolean isAvailableForEnchantedBookOffer() {
        return false;
    }
    public boolean isTreasure() { return true; }

    // Conflict
    @Override
    protected boolean canAccept(Enchantment other) {
        // Any two AegisEnchantment subclasses conflict, in addition to the conflicts the parent
        // class already checks.
        return super.canAccept(other) && !(other instanceof AegisEnchantment);
    }

    // Text
    @Override
    public Text getName(int level) {
        return super.getName(level).copy().formatted(getTextColor());
    }
}
