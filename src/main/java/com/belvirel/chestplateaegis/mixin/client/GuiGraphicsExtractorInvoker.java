/*
 * Exposes the private innerBlit method of GuiGraphicsExtractor through a Mixin invoker, so mod
 * code can call it by casting a GuiGraphicsExtractor to this interface.
 */
package com.belvirel.chestplateaegis.mixin.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GuiGraphicsExtractor.class)
public interface GuiGraphicsExtractorInvoker {
    /**
     * Both x bounds come before both y bounds, then the U range, V range and color.
     */
    @Invoker("innerBlit")
    void invokeInnerBlit(RenderPipeline renderPipeline, Identifier identifier, int x1, int x2, int y1, int y2, float minU, float maxU, float minV, float maxV, int color);
}
