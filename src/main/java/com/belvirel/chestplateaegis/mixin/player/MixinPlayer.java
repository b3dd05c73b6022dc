/*
 * Attaches a LeafManager to each player and drives it every tick along with the gloomy veil speed
 * effect. At the head of each player tick the veil check runs first, then the manager updates.
 * Other code reaches the manager by casting a player to PlayerEntityLeafManager.
 */
package com.belvirel.chestplateaegis.mixin.player;

import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.registry.ModEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class MixinPlayer extends LivingEntity implements PlayerEntityLeafManager {

	@Unique
	private static final Logger LOGGER = LoggerFactory.getLogger("chestplate-aegis/MixinPlayerEntity");

	/**
	 * Created once per player instance and given that player, so each player owns a separate
	 * manager.
	 */
	@Unique
	private final LeafManager leafManager = new LeafManager((Player)((Object)this));

	protected MixinPlayer(EntityType<? extends LivingEntity> entityType, Level world) {
		super(entityType, world);
	}

	@Inject(method="tick", at=@At("HEAD"))
	private void injectTick(CallbackInfo info) {
		this.updateGloomyVeil();
		this.leafManager.update();
	}

	@Unique
	private void updateGloomyVeil() {
		// getOrThrow throws if the gloomy veil enchantment is missing from the registry.
		Holder<Enchantment> entry = this.level()
				.registryAccess()
				.lookupOrThrow(Registries.ENCHANTMENT)
				.getOrThrow(ModEnchantments.GLOOMY_VEIL);
		// While active, speed at amplifier 0, level I, is added every tick with a 100-tick
		// duration, about five seconds at 20 ticks per second, so it lingers that long after the
		// veil stops. It is not ambient, shows no particles, but shows its icon.
		if (AegisEnchantments.isActive(this, entry)) {
			this.addEffect(new MobEffectInstance(
					MobEffects.SPEED,
					100,
					0,
					false,
					false,
					true
			));
		}
	}

	@Override
	public LeafManager chestplate_aegis_mod$getLeafManager() {
		return this.leafManager;
	}
}
