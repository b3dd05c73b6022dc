/*
 * Adds one extra pool to three built-in chest loot tables, each pool giving a
 * class_1802.field_8529 item that carries one of the mod's enchantments. listener() fills the
 * static map from table id to enchantment. It then registers a Fabric LootTableEvents.MODIFY
 * callback that looks up each loading table's id in that map and passes matching builders to
 * modifyPools. The callback reads the map each time a table loads.
 */
package com.belvirel.loot;

import com.belvirel.registry.ModEnchantments;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_109;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;

public class LootTableModifiers {
    private static final class_2960 BURIED_TREASURE_CHEST = class_39.field_251;
    private static final class_2960 ANCIENT_CITY_CHEST = class_39.field_38438;
    private static final class_2960 BASTION_TREASURE_CHEST = class_39.field_24046;

    /**
     * Maps each loot table id to the enchantment its added pool carries; the keys are the three
     * constants above.
     */
    private static final HashMap<class_2960, class_1887> enchantments = new HashMap<>();

    public static void listener() {
        enchantments.put(BURIED_TREASURE_CHEST, ModEnchantments.WATER_SHIELD);
        enchantments.put(BASTION_TREASURE_CHEST, ModEnchantments.DEMONIC);
        enchantments.put(ANCIENT_CITY_CHEST, ModEnchantments.GLOOMY_VEIL);

        // Each call to listener() registers one more callback, so calling it twice adds the pool
        // twice to each matching table. The isBuiltin() check limits changes to tables from the
        // built-in source, so a data pack that replaces one of these ids is left as it is.
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            for (Map.Entry<class_2960, class_1887> entry : enchantments.entrySet()) {
                if (id.equals(entry.getKey()) && source.isBuiltin()) {
                    if (entry.getKey() == BURIED_TREASURE_CHEST) {
                        modifyPools(tableBuilder, entry.getValue());
                    }
                    if (entry.getKey() == BASTION_TREASURE_CHEST) {
                        modifyPools(tableBuilder, entry.getValue());
                    }
                    if (entry.getKey() == ANCIENT_CITY_CHEST) {
                        modifyPools(tableBuilder, entry.getValue());
                    }
                }
            }
        });
    }

    /**
     * Builds a pool configured with class_5662.method_32462(0.0f, 1.0f) and a single entry whose
     * enchantment is applied through class_109.class_4954, then appends it to the builder;
     * existing pools are kept.
     */
    private static void modifyPools(class_52.class_53 tableBuilder, class_1887 enchantment) {
        class_55.class_56 pool = class_55.method_347()
                .method_352(class_5662.method_32462(0.0f, 1.0f))
                .method_351(class_77.method_411(class_1802.field_8529).method_438(
                        new class_109.class_4954().method_25992(enchantment)
                ));

        tableBuilder.method_336(pool);
    }
}
