/*
 * Declares a factory for a leaf damage source that takes a direct source entity and an attacker,
 * which may be null.
 */
package com.belvirel.chestplateaegis.entity.damage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public interface ModDamageSourcesAccessor {
    DamageSource chestplate_aegis_mod$leaf(Entity source, @Nullable Entity attacker);
}
