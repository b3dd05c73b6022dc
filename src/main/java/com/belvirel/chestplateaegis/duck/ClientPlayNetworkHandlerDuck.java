/*
 * Declares the two callbacks a client network handler takes for incoming packets: one for whether
 * an aegis type is active, and one for per-leaf data keyed by leaf index.
 */
package com.belvirel.chestplateaegis.duck;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.enchantment.AegisType;

public interface ClientPlayNetworkHandlerDuck {
    void chestplate_aegis$onPacketReceived(AegisType aegisType, boolean isActive);

    void chestplate_aegis$onLeafDataPacketReceived(int leafIndex, LeafData data);
}
