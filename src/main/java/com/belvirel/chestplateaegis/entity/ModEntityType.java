/*
 * Registers the two leaf entity types under the chestplate-aegis namespace when this class is
 * first initialized. Both use the MISC category and a 0.35 by 0.35 box. registerAttributes reads
 * the static fields, so calling it first triggers class initialization and with it both
 * registrations.
 */
package com.belvirel.chestplateaegis.entity;

import com.belvirel.chestplateaegis.entity.leaf.OrbitingLeafEntity;
import com.belvirel.chestplateaegis.entity.leaf.ProjectileLeafEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntityType {
    public static final EntityType<OrbitingLeafEntity> ORBITING_LEAF_PROJECTILE = register(
            "orbiting_leaf",
            EntityType.Builder.<OrbitingLeafEntity>of(OrbitingLeafEntity::new, MobCategory.MISC).sized(0.35F, 0.35F)
    );

    public static final EntityType<ProjectileLeafEntity> PROJECTILE_LEAF_PROJECTILE = register(
            "leaf_projectile",
            EntityType.Builder.<ProjectileLeafEntity>of(ProjectileLeafEntity::new, MobCategory.MISC).sized(0.35F, 0.35F)
    );

    /**
     * The key handed to build and the identifier used for Registry.register come from the same id
     * string, so both name one entry; changing the namespace in only one of the two makes them
     * disagree.
     */
    private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
        var identifier = Identifier.fromNamespaceAndPath("chestplate-aegis", id);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, identifier, builder.build(keyOf(id)));
    }

    private static ResourceKey<EntityType<?>> keyOf(String id) {
        return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("chestplate-aegis", id));
    }

    public static void registerAttributes() {
        // Only the orbiting leaf gets default attributes, taken from its createMobAttributes; the
        // projectile leaf gets none here.
        FabricDefaultAttributeRegistry.register(ORBITING_LEAF_PROJECTILE, OrbitingLeafEntity.createMobAttributes());
    }
}
