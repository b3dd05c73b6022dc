// Stand-in for Minecraft's WorldClock: a named clock of the world.
package net.minecraft.world.clock;

public record WorldClock(String name) {
}
