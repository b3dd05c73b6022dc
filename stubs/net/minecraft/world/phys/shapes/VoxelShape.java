// Stand-in for Minecraft's VoxelShape: here a single box, or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
    public boolean isEmpty() {
        return bounds == null;
    }

    public VoxelShape move(BlockPos pos) {
        return new VoxelShape(bounds.move(pos.getX(), pos.getY(), pos.getZ()));
    }
}
