/*
 * Handles two client packet callbacks by writing received values straight into client state. The
 * aegis type and render toggle go to the shared RenderUtil instance, and leaf data lands in one
 * slot of the local player's leaf manager.
 */
package com.belvirel.chestplateaegis.mixin.client;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.duck.ClientPlayNetworkHandlerDuck;
import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ClientPacketListener.class)
public class MixinClientPacketListener implements ClientPlayNetworkHandlerDuck {

    @Override
    public void chestplate_aegis$onPacketReceived(AegisType type, boolean toggle) {
        RenderUtil.shared.setType(type);
        RenderUtil.shared.setShouldRender(toggle);
    }

    /**
     * Requires a local player and an index inside the manager's slots array; the slot is replaced
     * outright, not merged.
     */
    @Override
    public void chestplate_aegis$onLeafDataPacketReceived(int index, LeafData leaf) {
        ((PlayerEntityLeafManager)Minecraft.getInstance().player).chestplate_aegis_mod$getLeafManager().slots[index] = leaf;
    }

}
