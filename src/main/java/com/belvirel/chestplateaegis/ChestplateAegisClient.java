/*
 * Sets up the client side. It attaches the aegis HUD element right after the vanilla armor bar,
 * gives both leaf entity types one renderer, and starts the client packet listener.
 */
package com.belvirel.chestplateaegis;

import com.belvirel.chestplateaegis.entity.ModEntityType;
import com.belvirel.chestplateaegis.network.listener.ModPacketClientListener;
import com.belvirel.chestplateaegis.render.entity.LeafEntityRenderer;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.Identifier;

public class ChestplateAegisClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The element is registered under the identifier chestplate-aegis:aegis_hud and drawn by
        // the shared RenderUtil instance's aegisHud.
        HudElementRegistry.attachElementAfter(VanillaHudElements.ARMOR_BAR, Identifier.fromNamespaceAndPath(ChestplateAegis.MOD_ID, "aegis_hud"), RenderUtil.shared.aegisHud);

        // Orbiting and projectile leaves look alike on screen because both use LeafEntityRenderer.
        EntityRenderers.register(ModEntityType.ORBITING_LEAF_PROJECTILE, LeafEntityRenderer::new);
        EntityRenderers.register(ModEntityType.PROJECTILE_LEAF_PROJECTILE, LeafEntityRenderer::new);

        ModPacketClientListener.listener();
    }
}
