/*
 * Runs the mod's common setup once at load. It registers enchantments, entity attributes, tracked
 * data handlers, loot table changes, the leafdata command and packets, then starts the leaf
 * projectile packet listener and logs that loading succeeded. The steps run in the order written,
 * so packet registration happens before that listener starts.
 */
package com.belvirel.chestplateaegis;

import com.belvirel.chestplateaegis.command.LeafDataCommand;
import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.entity.ModEntityType;
import com.belvirel.chestplateaegis.entity.data.ModTrackedDataHandlerRegistry;
import com.belvirel.chestplateaegis.loot.LootTableModifiers;
import com.belvirel.chestplateaegis.network.packet.s2c.listener.FireLeafProjectilePacketListener;
import com.belvirel.chestplateaegis.registry.PacketRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChestplateAegis implements ModInitializer {
    /**
     * The same string names the logger, namespaces the client HUD identifier and names the data
     * generator provider.
     */
    public static final String MOD_ID = "chestplate-aegis";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        AegisEnchantments.initialize();
        ModEntityType.registerAttributes();
        ModTrackedDataHandlerRegistry.register();
        LootTableModifiers.listener();
        // The command is hooked to the registration callback, not registered directly, so it is
        // added whenever the server builds its command dispatcher.
        CommandRegistrationCallback.EVENT.register(LeafDataCommand::register);
        PacketRegistry.init();
        FireLeafProjectilePacketListener.listen();

        LOGGER.info("Successfully loaded {} mod!", MOD_ID);
    }
}
