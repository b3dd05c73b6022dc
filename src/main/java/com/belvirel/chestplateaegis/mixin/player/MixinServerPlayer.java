/*
 * Tells a server player's leaf manager that the player is removed when that player disconnects.
 */
package com.belvirel.chestplateaegis.mixin.player;

import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class MixinServerPlayer {
    /**
     * Injected at the head, so playerRemoved runs before the vanilla disconnect body.
     */
    @Inject(method="disconnect", at=@At("HEAD"))
    private void removeLeavesOnDisconnect(CallbackInfo ci) {
        LeafManager manager = ((PlayerEntityLeafManager)(Object)this).chestplate_aegis_mod$getLeafManager();
        manager.playerRemoved();
    }
}
