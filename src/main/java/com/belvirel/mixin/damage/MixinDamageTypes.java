/*
 * Adds the mod's leaf damage type to the vanilla damage type bootstrap, so the LEAF key resolves
 * when MixinDamageSources creates sources from it.
 */
package com.belvirel.mixin.damage;

import com.belvirel.entity.damage.ModDamageTypes;

import net.minecraft.entity.damage.DamageEffects;
import net.minecraft.entity.damage.DamageScaling;
import net.minecraft.entity.damage.DamageType;
import net.minecraft.entity.damage.DamageTypes;
import net.minecraft.entity.damage.DeathMessageType;
import net.minecraft.registry.Registerable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DamageTypes.class)
public interface MixinDamageTypes {

	/**
	 * Injected at TAIL so the vanilla types are registered before the mod's own.
	 */
	@Inject(method = "bootstrap", at = @At("TAIL"))
	private static void addModDamageTypes(Registerable<DamageType> damageTypeRegisterable, CallbackInfo ci) {
		// NEVER means the damage is not scaled by difficulty, 0.1 is the exhaustion added to the
		// victim, and the id string is used as the death message key.
		damageTypeRegisterable.register(ModDamageTypes.LEAF, new DamageType("chestplate_aegis_leaf", DamageScaling.NEVER, 0.1f, DamageEffects.HURT, DeathMessageType.DEFAULT));
	}

}
