/*
 * Extends every player with one LeafManager and per-tick behaviour. At the start of each tick it
 * first checks whether the GLOOMY_VEIL enchantment is active and grants Speed if so, then advances
 * the leaf manager. The manager is exposed through PlayerEntityLeafManager, which is how the
 * server-player disconnect hook reaches it.
 */
package com.belvirel.chestplateaegis.mixin.player;

import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.registry.ModEnchantments;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.effect.StatusEffectInstance;
import net.minecraft.entity.effect.StatusEffects;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.registry.RegistryKeys;
import net.minecraft.registry.entry.RegistryEntry;
import net.minecraft.world.World;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerEntity.class)
public abstract class MixinPlayerEntity extends LivingEntity implements PlayerEntityLeafManager {

    @Unique
    private static final Logger LOGGER = LoggerFactory.getLogger("chestplate-aegis/MixinPlayerEntity");

    /**
     * Built once per player with that player as owner, so each player has its own leaf state.
     */
    @Unique
    private final LeafManager leafManager = new LeafManager((PlayerEntity) (Object) this);

    /**
     * Needed only so the class compiles while extending LivingEntity.
     */
    protected MixinPlayerEntity(EntityType<? extends LivingEntity> entityType, World world) {
        super(entityType, world);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void injectTick(CallbackInfo info) {
        this.updateGloomyVeil();
        this.leafManager.update();
    }

    @Unique
    private void updateGloomyVeil() {
        // Resolved from the world's registries on every tick; getOrThrow throws if the enchantment
        // registry or the GLOOMY_VEIL entry is missing.
        RegistryEntry<Enchantment> entry = this.getEntityWorld()
                .getRegistryManager()
                .getOrThrow(RegistryKeys.ENCHANTMENT)
                .getOrThrow(ModEnchantments.GLOOMY_VEIL);
        if (AegisEnchantments.isActive(this, entry)) {
            this.addStatusEffect(new StatusEffectInstance(StatusEffects.SPEED, 100, 0, false, false, true));
        }
    }

    @Override
    public LeafManager chestplate_aegis_mod$getLeafManager() {
        return this.leafManager;
    }
}
