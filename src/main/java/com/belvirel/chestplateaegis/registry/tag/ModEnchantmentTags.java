/*
 * Defines the tag key for aegis enchantments, in the enchantment registry under the
 * chestplate-aegis namespace.
 */
package com.belvirel.chestplateaegis.registry.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantmentTags {
  public static TagKey<Enchantment> AEGIS_ENCHANTMENTS = of("chestplate/aegis_enchantments");

  /**
   * Builds an enchantment tag key from the given path.
   */
  private static TagKey<Enchantment> of(String id) {
    return TagKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("chestplate-aegis", id));
  }
}
