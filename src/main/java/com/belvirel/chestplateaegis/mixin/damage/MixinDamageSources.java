/*
 * Gives DamageSources a factory for leaf damage by implementing the mod's accessor interface on
 * it, reusing the class's own source method.
 */
package com.belvirel.chestplateaegis.mixin.damage;

import com.belvirel.chestplateaegis.entity.damage.ModDamageSourcesAccessor;
import com.belvirel.chestplateaegis.entity.damage.ModDamageTypes;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(DamageSources.class)
public abstract class MixinDamageSources implements ModDamageSourcesAccessor {
    @Shadow public abstract DamageSource source(ResourceKey<DamageType> damageType, @Nullable Entity directEntity, @Nullable Entity causingEntity);

    /**
     * Delegates to the shadowed source method with the LEAF damage type, passing source as the
     * direct entity and attacker, which may be null, as the causing entity.
     */
    @Override
    public DamageSource chestplate_aegis_mod$leaf(Entity source, @Nullable Entity attacker) {
        return source(ModDamageTypes.LEAF, source, attacker);
    }
}
