/*
 * Adds a gloomy veil flag to each EntityRenderState, starting false, with a getter and a setter.
 */
package com.belvirel.chestplateaegis.mixin.client.render;

import com.belvirel.chestplateaegis.duck.GloomyVeilEntityStateDuck;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(EntityRenderState.class)
public class MixinEntityRenderState implements GloomyVeilEntityStateDuck {
    @Unique
    private boolean isGloomyVeilActive = false;
    @Override
    public boolean aegis$isGloomyVeilActive() {
        return isGloomyVeilActive;
    }

    /**
     * Returns the value it stores, so a caller can set the flag and keep the result in one
     * expression.
     */
    @Override
    public boolean aegis$setIsGloomyVeilActive(boolean value) {
        isGloomyVeilActive = value;
        return value;
    }
}
