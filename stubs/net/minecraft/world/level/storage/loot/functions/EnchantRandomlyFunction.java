// Stand-in for Minecraft's EnchantRandomlyFunction: enchants a stack with one of its enchantments at a random level.
package net.minecraft.world.level.storage.loot.functions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantRandomlyFunction implements LootItemFunction {
    private final List<Holder<Enchantment>> options;

    private EnchantRandomlyFunction(List<Holder<Enchantment>> options) {
        this.options = options;
    }

    @Override
    public ItemStack apply(ItemStack stack, RandomSource random) {
        // With no enchantments listed, the stack comes back unchanged; Minecraft instead picks
        // from every registered enchantment and can leave out ones that don't fit the item.
        if (options.isEmpty()) {
            return stack;
        }
        return enchantItem(stack, options.get(random.nextInt(options.size())), random);
    }

    /**
     * A book becomes an enchanted book; the level is drawn between the enchantment's lowest and
     * highest.
     */
    private static ItemStack enchantItem(ItemStack stack, Holder<Enchantment> enchantment, RandomSource random) {
        int level = Mth.nextInt(random, enchantment.value().getMinLevel(), enchantment.value().getMaxLevel());
        if (stack.is(Items.BOOK)) {
            stack = new ItemStack(Items.ENCHANTED_BOOK);
        }
        stack.enchant(enchantment, level);
        return stack;
    }

    public static class Builder implements LootItemFunction.Builder {
        private final List<Holder<Enchantment>> options = new ArrayList<>();

        public Builder withEnchantment(Holder<Enchantment> enchantment) {
            options.add(enchantment);
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new EnchantRandomlyFunction(List.copyOf(options));
        }
    }
}
