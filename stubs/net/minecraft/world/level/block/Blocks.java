// Stand-in for Minecraft's Blocks: the few blocks the host builds scenes with.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block WATER = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block MAGMA_BLOCK = new MagmaBlock();
}
