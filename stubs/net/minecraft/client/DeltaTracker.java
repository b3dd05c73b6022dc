// Stand-in for Minecraft's DeltaTracker: how far the frame lies between two ticks.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    DeltaTracker ONE = paused -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsWhilePaused);
}
