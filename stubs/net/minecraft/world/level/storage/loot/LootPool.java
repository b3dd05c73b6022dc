// Stand-in for Minecraft's LootPool: rolls a number of times, each roll picking one entry.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;

    private LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries) {
        this.rolls = rolls;
        this.entries = entries;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public void addRandomItems(List<ItemStack> items, RandomSource random) {
        int count = rolls.getInt(random);
        for (int roll = 0; roll < count && !entries.isEmpty(); roll++) {
            // Each roll picks an entry with equal chance; Minecraft weighs entries by weight and
            // luck-adjusted quality, checks conditions, and adds luck-scaled bonus rolls.
            items.add(entries.get(random.nextInt(entries.size())).createItemStack(random));
        }
    }

    public static class Builder {
        private NumberProvider rolls = random -> 1;
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, List.copyOf(entries));
        }
    }
}
