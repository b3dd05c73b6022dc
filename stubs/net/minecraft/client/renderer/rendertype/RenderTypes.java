// Stand-in for Minecraft's RenderTypes: the render types entity renderers draw with.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entityCutoutNoCull(Identifier texture) {
        return new RenderType(texture);
    }
}
