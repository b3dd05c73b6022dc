/*
 * Gives access to a GlobalLeafManager through a mod-prefixed method on the implementing object.
 */
package com.belvirel.chestplateaegis.world;

public interface GlobalLeafManagerAccessor {
  GlobalLeafManager chestplate_aegis_mod$getGlobalLeafManager();
}
