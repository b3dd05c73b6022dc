/*
 * Registers all three custom entity data serializers with Fabric in one call.
 */
package com.belvirel.chestplateaegis.entity.data;

public class ModTrackedDataHandlerRegistry {
    public static void register() {
        PlayerEntityOrbitData.register();
        ProjectileLeafEntityData.register();
        OrbitingLeafEntityData.register();
    }
}
