/*
 * After each biped mob render-state update, this looks up the Gloomy Veil enchantment in the
 * entity's registries and asks AegisEnchantments whether it is active for that entity. The result
 * is stored twice, on the render state through its duck interface and on the renderer's own field.
 * aegis$isGloomyVeilActive exposes only the renderer's field, so what it returns depends on which
 * entity was updated last.
 */
package com.belvirel.chestplateaegis.mixin.client.render;

import com.belvirel.chestplateaegis.duck.GloomyVeilEntityStateDuck;
import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.registry.ModEnchantments;

import net.minecraft.client.render.entity.BipedEntityRenderer;
import net.minecraft.client.render.entity.model.BipedEntityModel;
import net.minecraft.client.render.entity.state.BipedEntityRenderState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.mob.MobEntity;
import net.minecraft.registry.RegistryKeys;
import net.minecraft.registry.entry.RegistryEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The Gloomy Veil flag lives on the renderer, which draws many entities, and on each render state.
 */
@Mixin(BipedEntityRenderer.class)
public abstract class MixinBipedEntityRenderer<T extends MobEntity, S extends BipedEntityRenderState, M extends BipedEntityModel<S>> implements GloomyVeilEntityStateDuck {
    /**
     * Starts false, so the renderer reports inactive until its first render-state update.
     */
    @Unique private boolean isGloomyVeilActive = false;
    /**
     * Injected at TAIL, so vanilla updateRenderState has already filled the state before the flag
     * is added.
     */
    @Inject(method = "updateRenderState(Lnet/minecraft/entity/mob/MobEntity;Lnet/minecraft/client/render/entity/state/BipedEntityRenderState;F)V", at=@At("TAIL"))
    private void updateGloomyVeilState(T entity, S bipedEntityRenderState, float tickDelta, CallbackInfo ci) {
        // Both getOrThrow calls throw if the enchantment registry or the Gloomy Veil entry is
        // missing, so the entry must be registered in the world's data.
        RegistryEntry<Enchantment> entry = entity.getRegistryManager().getOrThrow(RegistryKeys.ENCHANTMENT).getOrThrow(ModEnchantments.GLOOMY_VEIL);
        // The renderer's flag reflects the last entity this renderer updated; the state's is that
        // entity's own.
        this.isGloomyVeilActive = ((GloomyVeilEntityStateDuck) bipedEntityRenderState).aegis$setIsGloomyVeilActive(AegisEnchantments.isActive(entity, entry));
    }

    /**
     * Because the flag is shared across entities, updating a veiled mob and then an unveiled one
     * leaves this returning false.
     */
    @Override
    public boolean aegis$isGloomyVeilActive() {
        return this.isGloomyVeilActive;
    }
}
