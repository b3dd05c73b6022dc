/*
 * Hooks two client methods. At the start of each client tick it advances the shared aegis HUD,
 * passing it whether the game is paused. After each item-use attempt it checks the local player's
 * leaf manager. If the manager allows sending and has a leaf, it sends a fire-leaf packet to the
 * server and records on the manager that the packet went out.
 */
package com.belvirel.chestplateaegis.mixin.client;

import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.network.packet.c2s.FireLeafProjectileC2SPacket;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.network.ClientPlayerEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftClient.class)
public abstract class MixinMinecraftClient {
    /**
     * Shadowed so the injected code can reach the client's current player, which is marked
     * nullable.
     */
    @Shadow
    @Nullable
    public ClientPlayerEntity player;

    /**
     * Runs at HEAD, so the HUD ticks before the rest of the client tick, including when the game
     * is paused.
     */
    @Inject(at = @At("HEAD"), method = "tick")
    public void injectHudRendererTick(CallbackInfo ci) {
        RenderUtil.shared.aegisHud.tick(isPaused());
    }

    @Shadow public abstract boolean isPaused();

    @Inject(at = @At("TAIL"), method = "doItemUse()V")
    public void registerLeafProjectileFireCallback(CallbackInfo ci){
        LeafManager leafManager = ((PlayerEntityLeafManager)this.player).chestplate_aegis_mod$getLeafManager();
        // Both gates must pass: the manager's canClientSendPacket flag, then a used index other
        // than -1, which is treated as nothing to fire.
        if (leafManager.canClientSendPacket) {
            int nextUsedIndex = leafManager.getNextUsedIndex();
            if (nextUsedIndex != -1) {
                ClientPlayNetworking.send(new FireLeafProjectileC2SPacket(true));
                leafManager.sentServerLeafProjectilePacket = true;
            }
        }
    }
}
