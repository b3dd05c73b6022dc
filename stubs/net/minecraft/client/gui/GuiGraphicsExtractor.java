// Stand-in for Minecraft's GuiGraphicsExtractor: collects what the HUD draws in one frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final List<Blit> blits = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public List<Blit> blits() {
        return blits;
    }

    /**
     * Only records the quad in the list read through blits; nothing is drawn.
     */
    private void innerBlit(RenderPipeline pipeline, Identifier texture, int x0, int x1, int y0, int y1, float u0, float u1, float v0, float v1, int color) {
        blits.add(new Blit(pipeline, texture, x0, x1, y0, y1, u0, u1, v0, v1, color));
    }

    /**
     * One textured quad: its corners, texture region and ARGB colour.
     */
    public record Blit(RenderPipeline pipeline, Identifier texture, int x0, int x1, int y0, int y1, float u0, float u1, float v0, float v1, int color) {
    }
}
