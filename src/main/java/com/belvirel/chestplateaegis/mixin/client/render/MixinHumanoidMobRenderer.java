package com.belvirel.chestplateaegis.mixin.client.render;

import com.belvirel.chestplateaegis.duck.GloomyVeilEntityStateDuck;
import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.registry.ModEnchantments;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The flag lives on the renderer and on each render state. The renderer's one value is shared by
 * every mob it draws and reflects the last mob extracted; the state's is that mob's own.
 */
@Mixin(HumanoidMobRenderer.class)
public abstract class MixinHumanoidMobRenderer<T extends Mob, S extends HumanoidRenderState, M extends HumanoidModel<S>> implements GloomyVeilEntityStateDuck {
    @Unique
    private boolean isGloomyVeilActive = false;
    /**
     * Runs at TAIL, once per extracted mob, after vanilla has filled in the state.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Mob;Lnet/minecraft/client/renderer/entity/state/HumanoidRenderState;F)V", at = @At("TAIL"))
    private void updateGloomyVeilState(T entity, S bipedEntityRenderState, float partialTick, CallbackInfo ci) {
        // Both lookups throw if the gloomy veil enchantment is missing from the entity's registry.
        Holder<Enchantment> entry = entity.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(ModEnchantments.GLOOMY_VEIL);
        // The flag is also set on the state, which is drawn translucent while it holds.
        isGloomyVeilActive = ((GloomyVeilEntityStateDuck) bipedEntityRenderState).aegis$setIsGloomyVeilActive(AegisEnchantments.isActive(entity, entry));
    }

    @Override
    public boolean aegis$isGloomyVeilActive() {
        return isGloomyVeilActive;
    }
}
