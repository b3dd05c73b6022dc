package com.belvirel;

import com.belvirel.loot.LootTableModifiers;
import com.belvirel.registry.ModEnchantments;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChestplateAegis implements ModInitializer {

	public static final String MOD_ID = "chestplate-aegis";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Enchantments are registered before the loot table listener is hooked, and the success
		// line is logged only if neither call throws.
		ModEnchantments.init();
		LootTableModifiers.listener();
		LOGGER.info("Successfully loaded {} mod!", MOD_ID);
		
	}
}
