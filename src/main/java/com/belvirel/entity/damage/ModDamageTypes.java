/*
 * Holds the registry key of the leaf damage type, identified as chestplate-aegis:leaf, for looking
 * up that type.
 */
package com.belvirel.entity.damage;

import net.minecraft.entity.damage.DamageType;
import net.minecraft.registry.RegistryKey;
import net.minecraft.registry.RegistryKeys;
import net.minecraft.util.Identifier;

public class ModDamageTypes {
    public static final RegistryKey<DamageType> LEAF = RegistryKey.of(RegistryKeys.DAMAGE_TYPE,
            Identifier.of("chestplate-aegis", "leaf"));
}
