/*
 * Gives every player a LeafManager and, at the start of each player tick, applies the Gloomy Veil
 * speed effect and then updates that manager. The manager is exposed through
 * PlayerEntityLeafManager, so other hooks, such as the disconnect handler, reach the same
 * per-player instance.
 */
package com.belvirel.mixin.player;

import com.belvirel.entity.player.LeafManager;
import com.belvirel.entity.player.PlayerEntityLeafManager;
import com.belvirel.registry.ModEnchantments;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.EquipmentSlot;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.effect.StatusEffectInstance;
import net.minecraft.entity.effect.StatusEffects;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerEntity.class)
public abstract class MixinPlayerEntity extends LivingEntity implements PlayerEntityLeafManager {

	@Unique
	private static final Logger LOGGER = LoggerFactory.getLogger("chestplate-aegis/MixinPlayerEntity");

	@Override
	@Shadow
	public abstract ItemStack getEquippedStack(EquipmentSlot slot);

	/**
	 * One manager per player, built with the player itself; the cast through Object is needed
	 * because the compiler does not see this mixin class as a PlayerEntity.
	 */
	@Unique
	private final LeafManager leafManager = new LeafManager((PlayerEntity)(Object)this);

	protected MixinPlayerEntity(EntityType<? extends LivingEntity> entityType, World world) {
		super(entityType, world);
	}

	/**
	 * Runs at HEAD, so the effect and leaves are updated before the vanilla tick logic.
	 */
	@Inject(method = "tick", at = @At("HEAD"))
	private void injectTick(CallbackInfo info) {
		this.updateGloomyVeil();
		this.leafManager.update();
	}

	@Unique
	private void updateGloomyVeil() {
		if (ModEnchantments.GLOOMY_VEIL.isActive(this)) {
			// Speed I (amplifier 0) for 100 ticks, not ambient, without particles, icon shown;
			// re-applied every tick while the enchantment is active, so it lingers about five
			// seconds after it stops.
			this.addStatusEffect(new StatusEffectInstance(StatusEffects.SPEED, 100, 0, false, false, true));
		}
	}

	@Override
	public LeafManager chestplate_aegis_mod$getLeafManager() {
		return leafManager;
	}
}
