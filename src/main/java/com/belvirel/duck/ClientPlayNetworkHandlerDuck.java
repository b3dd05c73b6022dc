/*
 * Client-only interface with one method that takes an enchantment type and a flag saying whether
 * its overlay should render.
 */
package com.belvirel.duck;

import com.belvirel.enchantment.EnchantmentType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface ClientPlayNetworkHandlerDuck {
    void chestplate_aegis$onPacketReceived(EnchantmentType enchantmentType, boolean shouldRender);
}
