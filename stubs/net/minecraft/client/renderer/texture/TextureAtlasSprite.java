// Stand-in for Minecraft's TextureAtlasSprite: a region of a texture atlas (none is used here).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
