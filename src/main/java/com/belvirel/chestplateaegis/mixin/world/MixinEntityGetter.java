package com.belvirel.chestplateaegis.mixin.world;

import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.EntityGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EntityGetter.class)
public interface MixinEntityGetter {

    @ModifyExpressionValue(
            method = "isUnobstructed",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;isRemoved()Z")
    )
    private boolean allowBlockPlacementWithLeafIntersecting(boolean isRemoved, @Local(ordinal = 1) Entity entity) {
        // An orbiting leaf is passed over as if removed, so a leaf inside the shape never stops a
        // block from being placed; the entities after it are still checked.
        return isRemoved || entity instanceof OrbitingLeafEntity;
    }
}
