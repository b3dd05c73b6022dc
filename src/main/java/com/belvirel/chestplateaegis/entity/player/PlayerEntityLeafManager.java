/*
 * Exposes a player's LeafManager through a prefixed accessor method.
 */
package com.belvirel.chestplateaegis.entity.player;

public interface PlayerEntityLeafManager {

    LeafManager chestplate_aegis_mod$getLeafManager();
}
