/*
 * Tells a player's leaf manager that its player is gone when the player disconnects.
 */
package com.belvirel.chestplateaegis.mixin.player;

import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;

import net.minecraft.server.network.ServerPlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayerEntity.class)
public class MixinServerPlayerEntity {

    /**
     * Injected at HEAD, so the leaf manager is notified before the vanilla disconnect handling
     * runs.
     */
    @Inject(method = "onDisconnect", at = @At("HEAD"))
    private void removeLeavesOnDisconnect(CallbackInfo ci) {
        // The cast works because the player mixin makes every PlayerEntity implement
        // PlayerEntityLeafManager.
        ServerPlayerEntity player = (ServerPlayerEntity) (Object) this;
        ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager().playerRemoved();
    }
}
