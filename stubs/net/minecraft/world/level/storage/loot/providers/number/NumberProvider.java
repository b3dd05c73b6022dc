// Stand-in for Minecraft's NumberProvider: a number rolled for a loot roll.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

@FunctionalInterface
public interface NumberProvider {
    int getInt(RandomSource random);
}
