/*
 * Draws tinted armor icons over the vanilla armor row while an aegis enchantment is signalled,
 * fading them in and out. tick moves a 0 to 255 fade counter while RenderUtil.shared asks for
 * rendering and clears that request once the counter returns to zero. extractRenderState turns the
 * counter into an alpha and calls render for each filled or half-filled slot. render picks the
 * texture pair matching the type stored in RenderUtil.shared and hands it to drawTexturedQuad.
 */
package com.belvirel.chestplateaegis.gui.hud;

import com.belvirel.chestplateaegis.enchantment.AegisEnchantments;
import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.mixin.client.GuiGraphicsExtractorInvoker;
import com.belvirel.chestplateaegis.registry.ModEnchantments;
import com.belvirel.chestplateaegis.util.RenderUtil;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;

public class ArmorPointsAegisHud implements HudElement {

    private final Minecraft client = Minecraft.getInstance();

    /**
     * Current icon opacity, clamped by tick to 0 (hidden) through 255 (opaque); extractRenderState
     * divides it by 255 to get the alpha.
     */
    private int armorPointsFade = 0;
    /**
     * Fade direction flags: tick sets one and clears the other whenever the counter reaches 0 or
     * 255, so the counter rises and then falls.
     */
    private boolean addToArmorPointsFade = false;
    private boolean removeFromArmorPointsFade = false;

    private static final EnchantmentActivationTexture WATER_SHIELD = new EnchantmentActivationTexture(AegisType.WaterShieldEnchantment,
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/water_shield_armor_full.png"),
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/water_shield_armor_half.png"));
    private static final EnchantmentActivationTexture DEMONIC = new EnchantmentActivationTexture(AegisType.DemonicEnchantment,
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/demonic_armor_full.png"),
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/demonic_armor_half.png"));
    private static final EnchantmentActivationTexture GLOOMY_VEIL = new EnchantmentActivationTexture(AegisType.GloomyVeilEnchantment,
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/gloomy_veil_armor_full.png"),
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/gloomy_veil_armor_half.png"));
    private static final EnchantmentActivationTexture LEAVES = new EnchantmentActivationTexture(AegisType.LeafEnchantment,
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/leaf_armor_full.png"),
            Identifier.fromNamespaceAndPath("chestplate-aegis", "textures/gui/leaf_armor_half.png"));

    private static final EnchantmentActivationTexture[] TEXTURES = new EnchantmentActivationTexture[] {WATER_SHIELD, DEMONIC, GLOOMY_VEIL, LEAVES};

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, DeltaTracker tickCounter) {

        Player player = client.player;
        if(player.isCreative() || player.isSpectator()) return;

        int armorPoints = player.getArmorValue();
        // Places the row on the vanilla armor bar, 91 pixels left of center and 49 above the
        // bottom, with icons 8 pixels apart.
        int scaledX = extractor.guiWidth() / 2 - 91;
        int scaledY = extractor.guiHeight() - 49;
        float alpha = armorPointsFade / 255.0F;

        // Each of the ten icons covers two armor points: icon i is full once armor reaches 2i+2
        // and half when armor stops at 2i+1. With 5 armor, icons 0 and 1 are full (1<5, 3<5), icon
        // 2 is half (5==5) and the rest stay empty.
        for(int i = 0; i < 10; i++) {
            if(armorPoints > 0){
                int x = scaledX + i * 8;

                if(i * 2 + 1 < armorPoints) {
                    render(extractor, x, scaledY, alpha, false);
                }
                if(i * 2 + 1 == armorPoints) {
                    render(extractor, x, scaledY, alpha, true);
                }
            }
        }
    }

    private void render(GuiGraphicsExtractor extractor, int x, int y, float alpha, boolean half) {
        // Only the entry whose type equals the stored type is drawn, as a 9 by 9 icon; if no entry
        // matches, nothing is drawn.
        for(EnchantmentActivationTexture activationTexture : TEXTURES) {
            if(RenderUtil.shared.getType() == activationTexture.type()) {
                if (half) {
                    drawTexturedQuad(extractor, activationTexture.halfActivationTexture(), x, y, 0f, 0f, 9, 9, alpha);
                } else {
                    drawTexturedQuad(extractor, activationTexture.fullActivationTexture(), x, y, 0f, 0f, 9, 9, alpha);
                }
            }
        }
    }

    /**
     * Each unpaused tick with rendering requested moves the counter by 55: 0, 55, 110, 165, 220,
     * then 255 after clamping 275, then 200, 145, 90, 35 and 0 after clamping -20.
     */
    public void tick(boolean paused) {
        if(!paused) {
            if (RenderUtil.shared.shouldRender()) {
                if (armorPointsFade == 0) {
                    addToArmorPointsFade = true;
                    removeFromArmorPointsFade = false;
                }
                if (armorPointsFade == 255) {
                    addToArmorPointsFade = false;
                    removeFromArmorPointsFade = true;
                }
                if (addToArmorPointsFade) {
                    armorPointsFade = Math.clamp(armorPointsFade += 55, 0, 255);
                } else if (removeFromArmorPointsFade) {
                    armorPointsFade = Math.clamp(armorPointsFade -= 55, 0, 255);
                }
            }
            // Clearing the request at zero makes one request produce a single fade in and out.
            if (armorPointsFade == 0) {
                RenderUtil.shared.setShouldRender(false);
            }
        }

        // Runs even while paused; while gloomy veil is active it raises the request again every
        // tick, so the icons keep pulsing.
        if(client.player != null) {
            Holder<Enchantment> entry = client.player.registryAccess().lookupOrThrow(
                    Registries.ENCHANTMENT
            ).getOrThrow(
                    ModEnchantments.GLOOMY_VEIL
            );
            if(AegisEnchantments.isActive(client.player, entry)) {
                RenderUtil.shared.setType(AegisType.GloomyVeilEnchantment);
                RenderUtil.shared.setShouldRender(true);
            }
        }
    }

    /**
     * With u and v at 0 the texture region runs from 0 to 1, so the whole image fills the quad.
     * Alpha is packed over white RGB: 0.5 rounds to 128, giving 0x80FFFFFF.
     */
    private void drawTexturedQuad(GuiGraphicsExtractor extractor, Identifier _resourceLocation, int _x1, int _y1, float _u, float _v, int _uWidth, int _vHeight, float _alpha) {
        int _x2 = _x1 + _uWidth;
        int _y2 = _y1 + _vHeight;
        float _regionU1 = _u / _uWidth;
        float _regionU2 = (_u + _uWidth) / _uWidth;
        float _regionV1 = _v / _vHeight;
        float _regionV2 = (_v + _vHeight) / _vHeight;
        int alphaInt = Math.round(_alpha * 255f) & 0xFF;
        int color = (alphaInt << 24) | 0xFFFFFF;
        ((GuiGraphicsExtractorInvoker)extractor).invokeInnerBlit(RenderPipelines.GUI_TEXTURED, _resourceLocation, _x1, _x2, _y1, _y2, _regionU1, _regionU2, _regionV1, _regionV2, color);
    }
}
