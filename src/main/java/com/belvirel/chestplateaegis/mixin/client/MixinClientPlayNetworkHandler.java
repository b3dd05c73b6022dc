/*
 * Implements the duck interface on the client network handler so that received aegis packets
 * update client state. A toggle packet sets the aegis type and render flag on the shared
 * RenderUtil instance. A leaf packet writes a LeafData into one slot of the local player's leaf
 * manager.
 */
package com.belvirel.chestplateaegis.mixin.client;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.duck.ClientPlayNetworkHandlerDuck;
import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.network.ClientPlayNetworkHandler;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ClientPlayNetworkHandler.class)
public class MixinClientPlayNetworkHandler implements ClientPlayNetworkHandlerDuck {
    @Override
    public void chestplate_aegis$onPacketReceived(AegisType type, boolean toggle) {
        RenderUtil.shared.setType(type);
        RenderUtil.shared.setShouldRender(toggle);
    }

    /**
     * Needs a local player to exist and index to fall within the slots array, and the new leaf
     * replaces whatever that slot held.
     */
    @Override
    public void chestplate_aegis$onLeafDataPacketReceived(int index, LeafData leaf) {
        ((PlayerEntityLeafManager) MinecraftClient.getInstance().player).chestplate_aegis_mod$getLeafManager().slots[index] = leaf;
    }
}
