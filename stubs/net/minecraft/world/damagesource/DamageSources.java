// Stand-in for Minecraft's DamageSources: builds damage sources from the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private final RegistryAccess registryAccess;

    public DamageSources(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public DamageSource source(ResourceKey<DamageType> damageType, Entity directEntity, Entity causingEntity) {
        return new DamageSource(registryAccess.lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(damageType), directEntity, causingEntity);
    }

    /**
     * Builds a new source on each call, unlike Minecraft, which returns one cached instance.
     */
    public DamageSource generic() {
        return source(DamageTypes.GENERIC, null, null);
    }

    public DamageSource hotFloor() {
        return source(DamageTypes.HOT_FLOOR, null, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob, mob);
    }

    public DamageSource thorns(Entity source) {
        return source(DamageTypes.THORNS, source, source);
    }
}
