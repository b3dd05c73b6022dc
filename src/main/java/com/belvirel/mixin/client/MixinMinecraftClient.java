/*
 * Advances the shared HUD state in RenderUtil once per client tick, passing the result of the
 * client's method_1493() into the HUD's tick.
 */
package com.belvirel.mixin.client;

import com.belvirel.util.RenderUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MixinMinecraftClient {
    @Shadow public abstract boolean method_1493();

    /**
     * Injected at the head of tick, so the HUD advances before the rest of the client tick runs.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    public void injectHudRendererTick(CallbackInfo ci) {
        RenderUtil.shared.aegisHud.tick(this.method_1493());
    }
}
