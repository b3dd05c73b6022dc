/*
 * Registers the player orbit tracked-data entry with its default value on every player's data
 * tracker, so the orbit data can be read and written for each player.
 */
package com.belvirel.chestplateaegis.mixin.player;

import com.belvirel.chestplateaegis.entity.data.PlayerEntityOrbitData;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.data.DataTracker;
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

    /**
     * Runs at the end of the vanilla setup, so the orbit entry is added after the player's own
     * entries; any key a player's tracker later reads or writes must be added during this setup.
     */
    @Inject(method = "initDataTracker", at = @At("TAIL"))
    private void initOrbitTrackers(DataTracker.Builder builder, CallbackInfo ci) {
        builder.add(PlayerEntityOrbitData.PLAYER_ORBIT_DATA, PlayerEntityOrbitData.DEFAULT);
    }
}
