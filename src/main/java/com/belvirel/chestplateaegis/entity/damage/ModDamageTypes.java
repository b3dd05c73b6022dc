/*
 * Holds only the resource key that names the leaf damage type in the chestplate-aegis namespace,
 * for lookups in the damage type registry.
 */
package com.belvirel.chestplateaegis.entity.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes {
    public static final ResourceKey<DamageType> LEAF = ResourceKey.create(Registries.DAMAGE_TYPE,
        Identifier.fromNamespaceAndPath("chestplate-aegis", "leaf"));
}
