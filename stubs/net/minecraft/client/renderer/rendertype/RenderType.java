// Stand-in for Minecraft's RenderType: how a draw is made, here only the texture it samples.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture) {
}
