/*
 * Lets a ServerWorld, through a cast, hand out its GlobalLeafManager.
 */
package com.belvirel.world;

public interface GlobalLeafManagerAccessor {

	public GlobalLeafManager chestplate_aegis_mod$getGlobalLeafManager();
}
