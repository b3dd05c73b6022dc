// Stand-in for Minecraft's EntityGetter: finding entities and players, and whether a shape is free of them.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface EntityGetter {
    List<Entity> getEntities(Entity except, AABB box);

    List<? extends Player> players();

    default Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * False when an entity that blocks building stands inside the shape.
     */
    default boolean isUnobstructed(Entity except, VoxelShape shape) {
        if (shape.isEmpty()) {
            return true;
        }
        for (Entity entity : this.getEntities(except, shape.bounds())) {
            if (!entity.isRemoved() && entity.blocksBuilding && shape.bounds().intersects(entity.getBoundingBox())) {
                return false;
            }
        }
        return true;
    }
}
