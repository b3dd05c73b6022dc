package com.belvirel.chestplateaegis.mixin.client.render;

import com.belvirel.chestplateaegis.duck.GloomyVeilEntityStateDuck;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(LivingEntityRenderer.class)
public abstract class MixinLivingEntityRenderer {
    /**
     * Replaces the colour of the model draw: a state flagged by the gloomy veil keeps its RGB at a
     * quarter of full opacity, every other state keeps the colour the game passed in.
     */
    @ModifyArg(
            method = "submit(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/SubmitNodeCollector;submitModel(Lnet/minecraft/client/model/Model;Ljava/lang/Object;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/rendertype/RenderType;IIILnet/minecraft/client/renderer/texture/TextureAtlasSprite;ILnet/minecraft/client/renderer/feature/ModelFeatureRenderer$CrumblingOverlay;)V"),
            index = 6
    )
    private int changeEntityOpacity(int color, @Local(argsOnly = true) LivingEntityRenderState state) {
        if (((GloomyVeilEntityStateDuck) state).aegis$isGloomyVeilActive()) {
            return (int) (0.25F * 255.0F) << 24 | color & 0xFFFFFF;
        }
        return color;
    }
}
