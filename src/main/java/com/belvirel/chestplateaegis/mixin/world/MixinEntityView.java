package com.belvirel.chestplateaegis.mixin.world;

import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.entity.Entity;
import net.minecraft.world.EntityView;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EntityView.class)
public interface MixinEntityView {

    /**
     * Fires at each candidate's isRemoved check. Ordinal 1 is the candidate entity because ordinal
     * 0 is the except parameter. An orbiting leaf counts as removed; the entities after it are
     * still checked.
     */
    @ModifyExpressionValue(method = "doesNotIntersectEntities", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;isRemoved()Z"))
    private boolean allowBlockPlacementWithLeafIntersecting(boolean isRemoved, @Local(ordinal = 1) Entity entity) {
        return isRemoved || entity instanceof OrbitingLeafEntity;
    }

}
