/*
 * Mixes into the game's DamageSources so mod code can build leaf damage sources through
 * ModDamageSourcesAccessor; the shadowed create method does the building, and the added method
 * only supplies the LEAF damage type key.
 */
package com.belvirel.mixin.damage;

import com.belvirel.entity.damage.ModDamageSourcesAccessor;
import com.belvirel.entity.damage.ModDamageTypes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.damage.DamageSource;
import net.minecraft.entity.damage.DamageSources;
import net.minecraft.entity.damage.DamageType;
import net.minecraft.registry.RegistryKey;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(DamageSources.class)
public abstract class MixinDamageSources implements ModDamageSourcesAccessor {

	@Shadow
	public abstract DamageSource create(RegistryKey<DamageType> damageType, @Nullable Entity directEntity, @Nullable Entity causingEntity);

	@Override
	public DamageSource chestplate_aegis_mod$leaf(Entity source, @Nullable Entity attacker) {
		// The leaf is the direct entity and the attacker the causing entity; attacker may be null,
		// matching create's nullable causing entity.
		return create(ModDamageTypes.LEAF, source, attacker);
	}
}
