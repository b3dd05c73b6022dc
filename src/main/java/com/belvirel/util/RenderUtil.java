package com.belvirel.util;

import com.belvirel.enchantment.EnchantmentType;
import com.belvirel.gui.hud.ArmorPointsAegisHud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * sort of a catch-all class for data that might need to
 * be shared between client hud classes and the rest of the mod.
 */
@Environment(EnvType.CLIENT)
public final class RenderUtil {

    /**
     * Single instance, so every setter call changes the state that all HUD readers see.
     */
    public static RenderUtil shared = new RenderUtil();

    public final ArmorPointsAegisHud aegisHud = new ArmorPointsAegisHud();

    /**
     * Starts as None with rendering off, so nothing is drawn until these are set.
     */
    private EnchantmentType type = EnchantmentType.None;

    private boolean shouldRender = false;

    public EnchantmentType getType() {
        return type;
    }

    public void setType(EnchantmentType type) {
        this.type = type;
    }

    public boolean shouldRender() {
        return shouldRender;
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }
}
