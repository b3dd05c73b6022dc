// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape block() {
        return new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    }
}
