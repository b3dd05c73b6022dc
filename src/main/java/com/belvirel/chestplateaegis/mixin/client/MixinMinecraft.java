/*
 * Hooks two Minecraft client methods. At the start of each client tick the shared aegis HUD is
 * advanced, with the paused state passed in. After each use-item action the local player's leaf
 * manager is checked, and a fire-leaf request may be sent to the server, after which the manager's
 * sentServerLeafProjectilePacket flag is set.
 */
package com.belvirel.chestplateaegis.mixin.client;

import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.network.packet.c2s.FireLeafProjectileC2SPacket;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MixinMinecraft {
    @Shadow @Nullable public LocalPlayer player;

    @Shadow public abstract boolean isPaused();

    @Inject(method="tick", at=@At("HEAD"))
    public void injectHudRendererTick(CallbackInfo ci) {
        RenderUtil.shared.aegisHud.tick(isPaused());
    }

    /**
     * Runs at the tail of startUseItem and casts player directly, so it relies on a local player
     * being present there.
     */
    @Inject(method="startUseItem()V", at=@At("TAIL"))
    public void registerLeafProjectileFireCallback(CallbackInfo ci) {
        LeafManager manager = ((PlayerEntityLeafManager)player).chestplate_aegis_mod$getLeafManager();
        // Nothing is sent unless the manager allows it and getNextUsedIndex returns something
        // other than -1. The found index is only checked, never sent; the packet carries just
        // true.
        if (manager.canClientSendPacket) {
            int index = manager.getNextUsedIndex();
            if (index != -1) {
                ClientPlayNetworking.send(new FireLeafProjectileC2SPacket(true));
                manager.sentServerLeafProjectilePacket = true;
            }
        }
    }
}
