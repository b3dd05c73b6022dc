// Stand-in for Minecraft's BuiltInRegistries: the registries filled in code.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE);
}
