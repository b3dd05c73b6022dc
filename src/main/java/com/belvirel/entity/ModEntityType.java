/*
 * Registers the two leaf entity types in the chestplate-aegis namespace when the class is first
 * loaded, each with a 0.35 by 0.35 box in the MISC spawn group. Calling registerAttributes loads
 * the class, so both types are registered before the orbiting leaf, which is a MobEntity, gets its
 * default mob attributes through Fabric.
 */
package com.belvirel.entity;

import com.belvirel.entity.leaf.OrbitingLeafEntity;
import com.belvirel.entity.leaf.ProjectileLeafEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnGroup;
import net.minecraft.registry.Registries;
import net.minecraft.registry.Registry;
import net.minecraft.util.Identifier;

public class ModEntityType {
    public static final EntityType<OrbitingLeafEntity> ORBITING_LEAF_PROJECTILE = register(
            "orbiting_leaf", EntityType.Builder.<OrbitingLeafEntity>create(OrbitingLeafEntity::new, SpawnGroup.MISC).setDimensions(0.35f, 0.35f)
    );

    public static final EntityType<ProjectileLeafEntity> PROJECTILE_LEAF_PROJECTILE = register(
            "leaf_projectile", EntityType.Builder.<ProjectileLeafEntity>create(ProjectileLeafEntity::new, SpawnGroup.MISC).setDimensions(0.35f, 0.35f)
    );



    private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
        Identifier identifier = Identifier.of("chestplate-aegis", id);

        // The same id string is used as the registry path and as the build id.
        return Registry.register(Registries.ENTITY_TYPE, identifier, builder.build(id));
    }

    public static void registerAttributes() {
        FabricDefaultAttributeRegistry.register(ORBITING_LEAF_PROJECTILE, OrbitingLeafEntity.createMobAttributes());
    }
}
