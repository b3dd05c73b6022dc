/*
 * Registers three tracked player values for orbiting leaves (leaf count, orbit radius and orbit
 * speed) with their starting values. This is done at the end of initDataTracker, so the vanilla
 * entries are tracked first.
 */
package com.belvirel.mixin.player;

import com.belvirel.entity.player.PlayerOrbitTrackers;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerEntity.class)
public abstract class MixinPlayerEntityDataTracker extends LivingEntity {

	protected MixinPlayerEntityDataTracker(EntityType<? extends LivingEntity> entityType, World world) {
		super(entityType, world);
	}

	@Inject(method = "initDataTracker", at = @At("TAIL"))
	private void initOrbitTrackers(CallbackInfo ci) {
		// Players start with no leaves; radius 1.2 and speed 0.05 hold until other code sets new
		// values.
		this.dataTracker.startTracking(PlayerOrbitTrackers.LEAVES_COUNT, 0);
		this.dataTracker.startTracking(PlayerOrbitTrackers.ORBIT_RADIUS, 1.2f);
		this.dataTracker.startTracking(PlayerOrbitTrackers.ORBIT_SPEED, 0.05f);
	}
}
