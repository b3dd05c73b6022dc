package com.belvirel.mixin.world;

import com.belvirel.entity.leaf.OrbitingLeafEntity;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.entity.Entity;
import net.minecraft.world.EntityView;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EntityView.class)
public interface MixinEntityView {
	// Passes over orbiting leaves in the shape, as if they were removed.
	@ModifyExpressionValue(method = "doesNotIntersectEntities", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;isRemoved()Z"))
	private boolean test(boolean isRemoved, @Local(ordinal = 1) Entity entity) {
		// This runs at the isRemoved check of each entity in the loop. A leaf is skipped, and the
		// entities after it are still tested.
		return isRemoved || entity instanceof OrbitingLeafEntity;
	}
}
