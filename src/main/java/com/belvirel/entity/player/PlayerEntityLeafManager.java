package com.belvirel.entity.player;

// mixin interface for player entity
public interface PlayerEntityLeafManager {
    /**
     * Each player exposes its own LeafManager through this accessor.
     */
    LeafManager chestplate_aegis_mod$getLeafManager();
}
