/*
 * Removes a player's leaves when that player disconnects, through the leaf manager held on the
 * player.
 */
package com.belvirel.mixin.player;

import com.belvirel.entity.player.PlayerEntityLeafManager;

import net.minecraft.server.network.ServerPlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayerEntity.class)
public class MixinServerPlayerEntity {

    /**
     * Runs at HEAD, so the leaves are handled before the vanilla disconnect logic.
     */
    @Inject(method = "onDisconnect", at = @At("HEAD"))
    private void removeLeavesOnDisconnect(CallbackInfo ci) {
        // The cast through Object treats this mixin as the target player, whose leaf manager
        // MixinPlayerEntity provides.
        ServerPlayerEntity player = (ServerPlayerEntity)(Object)this;
        ((PlayerEntityLeafManager)player).chestplate_aegis_mod$getLeafManager().playerRemoved();
    }
}
