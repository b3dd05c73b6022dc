package com.belvirel.chestplateaegis.mixin.world;

import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.EntityGetter;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityGetter.class)
public interface MixinEntityGetter {

    @Inject(
            method = "isUnobstructed",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;isRemoved()Z"),
            cancellable = true
    )
    private void allowBlockPlacementWithLeafIntersecting(Entity except, VoxelShape shape, CallbackInfoReturnable<Boolean> cir, @Local(ordinal = 1) Entity entity) {
        // Meeting an orbiting leaf ends the whole check as unobstructed, so a leaf inside the
        // shape never stops a block from being placed.
        if (entity instanceof OrbitingLeafEntity) {
            cir.setReturnValue(true);
            cir.cancel();
        }
    }
}
