/*
 * Declares three values tracked on every player and shared by all of that player's orbiting
 * leaves: the leaf count divides the circle into even slots, while the radius and speed, written
 * by LeafManager.update on the server, set the circle's size and its angle step per tick.
 */
package com.belvirel.entity.player;

import net.minecraft.entity.data.DataTracker;
import net.minecraft.entity.data.TrackedData;
import net.minecraft.entity.data.TrackedDataHandlerRegistry;
import net.minecraft.entity.player.PlayerEntity;

// used for modifying the orbit details of the player (used across every leaf)
public class PlayerOrbitTrackers {
    public static TrackedData<Integer> LEAVES_COUNT = DataTracker.registerData(PlayerEntity.class,
            TrackedDataHandlerRegistry.INTEGER);
    public static TrackedData<Float> ORBIT_RADIUS = DataTracker.registerData(PlayerEntity.class,
            TrackedDataHandlerRegistry.FLOAT);
    public static TrackedData<Float> ORBIT_SPEED = DataTracker.registerData(PlayerEntity.class,
            TrackedDataHandlerRegistry.FLOAT);
}
