// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean solid;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * Called each tick for an entity standing on this block.
     */
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
    }
}
