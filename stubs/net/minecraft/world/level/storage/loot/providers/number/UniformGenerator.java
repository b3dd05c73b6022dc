// Stand-in for Minecraft's UniformGenerator: a whole number drawn evenly between two bounds.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public int getInt(RandomSource random) {
        return Mth.nextInt(random, Mth.floor(min), Mth.floor(max));
    }
}
