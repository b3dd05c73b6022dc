/*
 * Builds the leaf damage source from the leaf entity and an optional attacker; both leaf entities
 * pass their owner.
 */
package com.belvirel.entity.damage;

import net.minecraft.entity.Entity;
import net.minecraft.entity.damage.DamageSource;

import org.jetbrains.annotations.Nullable;

// interface for getting new DamageSources
public interface ModDamageSourcesAccessor {
    DamageSource chestplate_aegis_mod$leaf(Entity leaf, @Nullable Entity attacker);
}
