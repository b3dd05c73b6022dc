package com.belvirel.chestplateaegis.mixin.world;

import com.belvirel.chestplateaegis.world.GlobalLeafManager;
import com.belvirel.chestplateaegis.world.GlobalLeafManagerAccessor;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives each server level its own GlobalLeafManager and updates it with the level's players once
 * per tick.
 */
@Mixin(ServerLevel.class)
public abstract class MixinServerLevel implements GlobalLeafManagerAccessor {
    @Unique
    private final GlobalLeafManager globalLeafManager = new GlobalLeafManager((ServerLevel) (Object) this);

    /**
     * Runs at HEAD, so a leaf spawned here takes its place on the ring in the same tick.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void updateLeaves(CallbackInfo ci) {
        globalLeafManager.update(((ServerLevel) (Object) this).players());
    }

    @Override
    public GlobalLeafManager chestplate_aegis_mod$getGlobalLeafManager() {
        return globalLeafManager;
    }
}
