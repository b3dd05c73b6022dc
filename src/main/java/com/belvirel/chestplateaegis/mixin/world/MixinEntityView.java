package com.belvirel.chestplateaegis.mixin.world;

import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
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

    /**
     * Fires at each candidate's isRemoved check. Ordinal 1 is the candidate entity because ordinal
     * 0 is the except parameter. The first orbiting leaf seen makes the whole check return true.
     */
    @Inject(method = "doesNotIntersectEntities", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;isRemoved()Z"), cancellable = true)
    private void allowBlockPlacementWithLeafIntersecting(Entity except, VoxelShape shape, CallbackInfoReturnable<Boolean> cir, @Local(ordinal = 1) Entity entity) {
        if (entity instanceof OrbitingLeafEntity) {
            cir.setReturnValue(true);
            cir.cancel();
        }
    }

}
