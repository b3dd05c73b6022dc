// Stand-in for Minecraft's LootPoolEntryContainer: one entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public interface LootPoolEntryContainer {
    ItemStack createItemStack(RandomSource random);

    interface Builder<T extends Builder<T>> {
        LootPoolEntryContainer build();
    }
}
