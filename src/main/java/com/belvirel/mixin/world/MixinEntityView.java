package com.belvirel.mixin.world;

import com.belvirel.entity.leaf.OrbitingLeafEntity;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.entity.Entity;
import net.minecraft.util.shape.VoxelShape;
import net.minecraft.world.EntityView;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityView.class)
public interface MixinEntityView {
	// Reports the shape as free as soon as an orbiting leaf is encountered.
	@Inject(method = "doesNotIntersectEntities", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;isRemoved()Z"), cancellable = true)
	private void test(Entity except, VoxelShape shape, CallbackInfoReturnable<Boolean> cir, @Local(ordinal = 1) Entity entity) {
		// This runs just before isRemoved is checked for each entity in the loop. Returning here
		// ends the whole scan, so any entities after the leaf are never tested.
		if (entity instanceof OrbitingLeafEntity) {
			cir.setReturnValue(true);
			cir.cancel();
		}
	}
}
