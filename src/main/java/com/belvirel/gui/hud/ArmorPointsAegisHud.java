/*
 * Draws enchantment-specific armor icons over the HUD armor row with a fade. onHudRender lays out
 * up to ten icons from the player's armor value, and for each icon three checks decide which
 * textures drawTexturedQuad draws. State is shared through RenderUtil.shared: its type picks Water
 * Shield or Demonic, the Gloomy Veil check raises shouldRender, and tick must be called each game
 * tick to move the fade counter and lower shouldRender once the counter is back at 0.
 */
package com.belvirel.gui.hud;

import com.belvirel.ChestplateAegis;
import com.belvirel.enchantment.EnchantmentType;
import com.belvirel.registry.ModEnchantments;
import com.belvirel.util.RenderUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import com.shadowhunter22.api.client.renderer.v1.AlternateHudRendererCallback;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1890;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class ArmorPointsAegisHud implements AlternateHudRendererCallback {
    private final class_310 client = class_310.method_1551();

    /**
     * The fade counter stays within 0 to 255 and moves by 55 per unpaused tick. Divided by
     * 255, it is the alpha passed to drawing.
     */
    private int armorPointsFade = 0;

    /**
     * Direction of the fade. tick sets add at 0 and remove at 255, so between the two ends the
     * counter keeps moving the way it was going.
     */
    private boolean addToArmorPointsFade = false;
    private boolean removeFromArmorPointsFade = false;

    /**
     * Each enchantment has a full icon and a half icon; the half one goes in the slot where the
     * armor value ends on an odd number.
     */
    private static final class_2960 WATER_SHIELD_ARMOR_FULL = class_2960.method_43902(ChestplateAegis.MOD_ID, "textures/gui/water_shield_armor_full.png");
    private static final class_2960 WATER_SHIELD_ARMOR_HALF = class_2960.method_43902(ChestplateAegis.MOD_ID, "textures/gui/water_shield_armor_half.png");

    private static final class_2960 DEMONIC_ARMOR_FULL = class_2960.method_43902(ChestplateAegis.MOD_ID, "textures/gui/demonic_armor_full.png");
    private static final class_2960 DEMONIC_ARMOR_HALF = class_2960.method_43902(ChestplateAegis.MOD_ID, "textures/gui/demonic_armor_half.png");

    private static final class_2960 GLOOMY_VEIL_ARMOR_FULL = class_2960.method_43902(ChestplateAegis.MOD_ID, "textures/gui/gloomy_veil_armor_full.png");
    private static final class_2960 GLOOMY_VEIL_ARMOR_HALF = class_2960.method_43902(ChestplateAegis.MOD_ID, "textures/gui/gloomy_veil_armor_half.png");

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        class_1657 player = client.field_1724;
        // Nothing is drawn when either player check (method_7337 or method_7325) is true.
        if (player.method_7337() || player.method_7325()) {
            return;
        }

        int armorPoints = player.method_6096();

        // Origin of the icon row: half the scaled width minus 91 and the scaled height minus 49.
        // The loop steps right from here in 8-pixel strides.
        int x = context.method_51421() / 2 - 91;
        int y = context.method_51443() - 49;

        // Alpha is 0 at counter 0 and 1.0 at 255; at 0 the icons are still drawn, only fully
        // transparent.
        float alpha = armorPointsFade / 255.0F;

        // Each slot stands for two points. With armorPoints 5, slots 0 (1 < 5) and 1 (3 < 5) get
        // full icons, slot 2 (5 == 5) gets a half icon, and the rest get nothing. A value of 4
        // leaves slot 2 empty, and values above 20 fill all ten slots.
        for (int i = 0; i < 10; i++) {
            if (armorPoints > 0) {
                int newX = x + i * 8;
                if (i * 2 + 1 < armorPoints) {
                    renderWaterShieldTextures(context, newX, y, alpha, false);
                    renderDemonicTextures(context, newX, y, alpha, false);
                    renderGloomyVeilTextures(context, newX, y, alpha, false);
                }
                if (i * 2 + 1 == armorPoints) {
                    renderWaterShieldTextures(context, newX, y, alpha, true);
                    renderDemonicTextures(context, newX, y, alpha, true);
                    renderGloomyVeilTextures(context, newX, y, alpha, true);
                }
            }
        }
    }

    /**
     * Water Shield and Demonic depend only on the shared type, so at most one of them draws;
     * Gloomy Veil ignores the type.
     */
    private boolean shouldRenderWaterShieldTextures() {
        return  RenderUtil.shared.getType() == EnchantmentType.WaterShieldEnchantment;
    }

    private boolean shouldRenderDemonicTextures() {
        return  RenderUtil.shared.getType() == EnchantmentType.DemonicEnchantment;
    }

    /**
     * Decides from the world instead of the shared type. Whenever it returns true it sets
     * shouldRender, which starts a fade in tick; it never sets the flag to false.
     */
    private boolean shouldRenderGloomyVeilTextures() {
        class_1657 player = client.field_1724;
        class_2338 pos = player.method_24515();

        // Counts only when the GLOOMY_VEIL level on the field_6174 slot item is exactly 1, so
        // level 0 or 2 fails. Both light flags pass at level 5 or below.
        boolean hasEnchantment = class_1890.method_8225(ModEnchantments.GLOOMY_VEIL, player.method_6118(class_1304.field_6174)) == 1;
        boolean isSkyVisible = player.method_37908().method_8311(pos);
        boolean skyLight = player.method_37908().method_8314(class_1944.field_9284, pos) <= 5;
        boolean blockLight = player.method_37908().method_8314(class_1944.field_9282, pos) <= 5;

        // Under open sky it needs night and low blockLight. Out of sky view it needs low
        // blockLight, plus low skyLight during the day.
        if (isSkyVisible) {
            if (isNight(player) && hasEnchantment && blockLight) {
                RenderUtil.shared.setShouldRender(true);
                return true;
            }
        }
        else {
            if (isDay(player)) {
                if (hasEnchantment && blockLight && skyLight) {
                    RenderUtil.shared.setShouldRender(true);
                    return true;
                }
            }
            else if (hasEnchantment && blockLight) {
                RenderUtil.shared.setShouldRender(true);
                return true;
            }
        }

        return false;
    }

    private void renderWaterShieldTextures(class_332 context, int x, int y, float alpha, boolean half) {
        if (shouldRenderWaterShieldTextures()) {
            if (half) {
                drawTexturedQuad(WATER_SHIELD_ARMOR_HALF, x, y, 0, 0, 9, 9, alpha);
            }
            else {
                drawTexturedQuad(WATER_SHIELD_ARMOR_FULL, x, y, 0, 0, 9, 9, alpha);
            }
        }
    }

    private void renderDemonicTextures(class_332 context, int x, int y, float alpha, boolean half) {
        if (shouldRenderDemonicTextures()) {
            if (half) {
                drawTexturedQuad(DEMONIC_ARMOR_HALF, x, y, 0, 0, 9, 9, alpha);
            }
            else {
                drawTexturedQuad(DEMONIC_ARMOR_FULL, x, y, 0, 0, 9, 9, alpha);
            }
        }
    }

    private void renderGloomyVeilTextures(class_332 context, int x, int y, float alpha, boolean half) {
        if (shouldRenderGloomyVeilTextures()) {
            if (half) {
                drawTexturedQuad(GLOOMY_VEIL_ARMOR_HALF, x, y, 0, 0, 9, 9, alpha);
            }
            else {
                drawTexturedQuad(GLOOMY_VEIL_ARMOR_FULL, x, y, 0, 0, 9, 9, alpha);
            }
        }
    }

    /**
     * Each unpaused call moves the fade by one step. While shouldRender holds, the counter runs 0,
     * 55, 110, 165, 220, 255 (clamped from 275), then 200, 145, 90, 35, 0 (clamped from -20). At 0
     * the flag is cleared, so the pulse ends unless the flag is set again. If the flag is false
     * midway, the counter stays where it is.
     */
    public void tick(boolean isGamePaused) {
        if (!isGamePaused) {
            // Armor points fade effect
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
                    // Adds to fade value and clamps at 255 on its max value
                    armorPointsFade = Math.clamp(armorPointsFade += 55, 0, 255);
                }
                else if (removeFromArmorPointsFade) {
                    // Subtracts from fade value and clamps on its minimum value of 0
                    armorPointsFade = Math.clamp(armorPointsFade -= 55, 0, 255);
                }
            }

            if (armorPointsFade == 0) {
                RenderUtil.shared.setShouldRender(false);
            }
        }
    }

    // Draws a texture of any size as a single quad
    private void drawTexturedQuad(class_2960 texture, int x, int y, float u, float v, int textureWidth, int textureHeight, float alpha) {
        int x2 = x + textureWidth;
        int y2 = y + textureHeight;

        // Adjusts coordinates of texture quad as opposed to the entire window
        float u1 = (u + 0) / (float)textureWidth;
        // With u and v at 0 these span 0 to 1, so the whole texture image maps onto the quad.
        float u2 = (u + textureWidth) / (float)textureWidth;
        float v1 = (v + 0) / (float)textureHeight;
        float v2 = (v + textureHeight) / (float)textureHeight;

        // A fresh matrix stack gives an identity transform, so positions are used as given and no
        // transform held by the context applies.
        class_4587 matrices = new class_4587();

        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(class_757::method_34541);
        // Blending lets the vertex alpha make the icon translucent. It is disabled again at the
        // end so later drawing is not blended.
        RenderSystem.enableBlend();
        
        Matrix4f matrix4f = matrices.method_23760().method_23761();

        class_287 bufferBuilder = class_289.method_1348().method_1349();
        // Starts a quad batch. Each vertex chain supplies position, then color, then texture
        // coordinates, an order the vertex format must match.
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_20887);
        // Corners run top-left, bottom-left, bottom-right, top-right. White color keeps the
        // texture colors and carries only the alpha.
        bufferBuilder.method_22918(matrix4f, x, y, 0.0F).method_22915(1.0F,1.0F,1.0F,alpha).method_22913(u1, v1).method_1344();
        bufferBuilder.method_22918(matrix4f, x, y2, 0.0F).method_22915(1.0F,1.0F,1.0F,alpha).method_22913(u1, v2).method_1344();
        bufferBuilder.method_22918(matrix4f, x2, y2, 0.0F).method_22915(1.0F,1.0F,1.0F,alpha).method_22913(u2, v2).method_1344();
        bufferBuilder.method_22918(matrix4f, x2, y, 0.0F).method_22915(1.0F,1.0F,1.0F,alpha).method_22913(u2, v1).method_1344();

        class_286.method_43433(bufferBuilder.method_1326());

        RenderSystem.disableBlend();
    }

    /**
     * Day is time within a 24000-tick cycle from 0 to 13000 inclusive. Time 37000 leaves 13000, so
     * it is day, while 37001 leaves 13001, so it is night. A negative time gives a negative
     * remainder, which counts as night.
     */
    private boolean isDay(class_1309 entity) {
        return entity.method_37908().method_8532() % 24000L >= 0L && entity.method_37908().method_8532() % 24000L <= 13000L;
    }

    private boolean isNight(class_1309 entity) {
        return !isDay(entity);
    }
}
