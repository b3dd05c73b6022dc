// Stand-in for Minecraft's ClockManager: the ticks each clock of a level has counted.
package net.minecraft.world.clock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class ClockManager {
    private final Map<Holder<WorldClock>, Long> ticks = new HashMap<>();

    public long getTotalTicks(Holder<WorldClock> clock) {
        return ticks.getOrDefault(clock, 0L);
    }

    public void setTotalTicks(Holder<WorldClock> clock, long value) {
        ticks.put(clock, value);
    }

    public void tick(Holder<WorldClock> clock) {
        ticks.merge(clock, 1L, Long::sum);
    }
}
