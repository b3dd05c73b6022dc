/*
 * Maps each aegis enchantment key to its type, tooltip colour and an activation test, and answers
 * queries against that map. initialize must run before isAegisEnchantment, getFormatting or
 * isActive, because only register fills the static map they read. isActive looks up a holder's
 * entry and runs its test, which gives false for keyless or unregistered holders. Each test starts
 * from hasEnchantment on the chest slot; water shield also needs water or rain, and gloomy veil
 * needs low light and a time-of-day check.
 */
package com.belvirel.chestplateaegis.enchantment;

import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.registry.tag.ModEnchantmentTags;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiPredicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

public abstract class AegisEnchantments {
    /**
     * Filled only by initialize and keyed by registry key, so every lookup goes through
     * Holder.unwrapKey.
     */
    private static final Map<ResourceKey<Enchantment>, AegisData> ENCHANTMENTS = new HashMap<>();

    /**
     * Builds a chest-armor-only definition with weight 1, an anvil cost of 6 and the CHEST slot
     * group. dynamicCost(base, step) gives base plus step per level above 1, so level 2 has a
     * minimum cost of 50 and a maximum of 100. It is exclusive with the whole AEGIS_ENCHANTMENTS
     * tag.
     */
    public static Enchantment.Builder definition(HolderGetter<Item> itemRegistryEntryLookup, HolderGetter<Enchantment> enchantmentRegistryEntryLookup, int maxLevel) {
        return Enchantment.enchantment(Enchantment.definition(itemRegistryEntryLookup.getOrThrow(ItemTags.CHEST_ARMOR), 1, maxLevel, Enchantment.dynamicCost(25, 25), Enchantment.dynamicCost(75, 25), 6, EquipmentSlotGroup.CHEST)).exclusiveWith(enchantmentRegistryEntryLookup.getOrThrow(ModEnchantmentTags.AEGIS_ENCHANTMENTS));
    }

    public static void initialize() {
        register(ModEnchantments.WATER_SHIELD, AegisType.WaterShieldEnchantment, ChatFormatting.BLUE, ((livingEntity, enchantmentRegistryEntry) -> hasEnchantment(livingEntity, enchantmentRegistryEntry) && livingEntity.isInWaterOrRain()));
        register(ModEnchantments.DEMONIC, AegisType.DemonicEnchantment, ChatFormatting.GOLD, AegisEnchantments::hasEnchantment);
        register(ModEnchantments.GLOOMY_VEIL, AegisType.GloomyVeilEnchantment, ChatFormatting.YELLOW, ((livingEntity, enchantmentRegistryEntry) -> {
            if (!hasEnchantment(livingEntity, enchantmentRegistryEntry)) return false;

            var livingEntityPos = livingEntity.blockPosition();
            var isSkyVisible = livingEntity.level().canSeeSky(livingEntityPos);
            var isSkyLightDark = livingEntity.level().getBrightness(LightLayer.SKY, livingEntityPos) <= 5;
            var isBlockLightDark = livingEntity.level().getBrightness(LightLayer.BLOCK, livingEntityPos) <= 5;
            // Block light must be 5 or less in every case. Under open sky the veil is active only
            // at night; under cover it is active at night or when sky light is 5 or less. In a
            // cave at noon with sky light 0 and block light 3, it is active; a torch raising block
            // light to 14 turns it off.
            return isBlockLightDark && (isSkyVisible ? !isDay(livingEntity) : !isDay(livingEntity) || isSkyLightDark);
        }));
        register(ModEnchantments.LEAVES, AegisType.LeafEnchantment, ChatFormatting.GREEN, AegisEnchantments::hasEnchantment);
    }

    private static void register(ResourceKey<Enchantment> key, AegisType type, ChatFormatting color, BiPredicate<LivingEntity, Holder<Enchantment>> condition) {
        ENCHANTMENTS.put(key, new AegisData(type, color, condition));
    }

    public static boolean isAegisEnchantment(Holder<Enchantment> enchantmentEntry) {
        // Needs a holder that has a key, since Optional.get throws when unwrapKey is empty.
        return ENCHANTMENTS.containsKey(enchantmentEntry.unwrapKey().get());
    }

    public static ChatFormatting getFormatting(Holder<Enchantment> enchantmentEntry) {
        // Callers should check isAegisEnchantment first, because an unregistered key makes get
        // return null before color is read.
        return ENCHANTMENTS.get(enchantmentEntry.unwrapKey().get()).color();
    }

    public static boolean hasEnchantment(LivingEntity livingEntity, Holder<Enchantment> enchantmentRegistryEntry) {
        // Only the chest slot item is checked, and any level of 1 or more counts.
        return EnchantmentHelper.getItemEnchantmentLevel(enchantmentRegistryEntry, livingEntity.getItemBySlot(EquipmentSlot.CHEST)) >= 1;
    }

    public static boolean isActive(LivingEntity livingEntity, Holder<Enchantment> enchantmentRegistryEntry) {
        return getData(enchantmentRegistryEntry).map((data) -> data.condition().test(livingEntity, enchantmentRegistryEntry)).orElse(false);
    }

    private static boolean isDay(LivingEntity livingEntity) {
        var world = livingEntity.level();
        var time = world.clockManager().getTotalTicks(world.dimensionType().defaultClock().get());
        // Day is ticks 0 to 13000 of each 24000-tick cycle. At 37000 the remainder is 13000, which
        // is day; at 38000 it is 14000, which is night. A negative total gives a negative
        // remainder and so counts as night.
        return time % 24000L >= 0L && time % 24000L <= 13000L;
    }

    private static Optional<AegisData> getData(Holder<Enchantment> enchantmentRegistryEntry) {
        // A missing key gives an empty Optional, and an unregistered key makes the map function
        // return null, which Optional.map also turns into empty.
        return enchantmentRegistryEntry.unwrapKey().map(ENCHANTMENTS::get);
    }

    private record AegisData(AegisType type, ChatFormatting color, BiPredicate<LivingEntity, Holder<Enchantment>> condition) {}
}
