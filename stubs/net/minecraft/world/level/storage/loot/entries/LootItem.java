// Stand-in for Minecraft's LootItem: an entry giving one item, passed through its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public record LootItem(Item item, List<LootItemFunction> functions) implements LootPoolEntryContainer {
    public static Builder lootTableItem(Item item) {
        return new Builder(item);
    }

    @Override
    public ItemStack createItemStack(RandomSource random) {
        ItemStack stack = new ItemStack(item);
        // Functions run in order with no conditions; in Minecraft a function can carry conditions
        // that skip it.
        for (LootItemFunction function : functions) {
            stack = function.apply(stack, random);
        }
        return stack;
    }

    public static class Builder implements LootPoolEntryContainer.Builder<Builder> {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();

        Builder(Item item) {
            this.item = item;
        }

        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        @Override
        public LootItem build() {
            return new LootItem(item, List.copyOf(functions));
        }
    }
}
