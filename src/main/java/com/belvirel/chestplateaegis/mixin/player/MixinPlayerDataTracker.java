/*
 * Registers the player's orbit data entry in the synced entity data while a Player defines its
 * synched data, so the entry exists with its default value from construction on.
 */
package com.belvirel.chestplateaegis.mixin.player;

import com.belvirel.chestplateaegis.entity.data.PlayerEntityOrbitData;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class MixinPlayerDataTracker extends LivingEntity {
    protected MixinPlayerDataTracker(EntityType<? extends LivingEntity> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Runs at the tail, after the vanilla Player entries are defined; a synced entry must be
     * defined here before any code reads or writes it.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void initOrbitTrackers(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(PlayerEntityOrbitData.PLAYER_ORBIT_DATA, PlayerEntityOrbitData.DEFAULT);
    }
}
