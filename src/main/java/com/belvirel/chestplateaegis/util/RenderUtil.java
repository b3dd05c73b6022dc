/*
 * Keeps one shared instance that carries the aegis HUD, the current AegisType and a render flag,
 * all read and written through plain accessors.
 */
package com.belvirel.chestplateaegis.util;

import com.belvirel.chestplateaegis.enchantment.AegisType;
import com.belvirel.chestplateaegis.gui.hud.ArmorPointsAegisHud;

public final class RenderUtil {
  public static RenderUtil shared = new RenderUtil();
  public final ArmorPointsAegisHud aegisHud = new ArmorPointsAegisHud();
  /**
   * These start as AegisType.None and false until a caller sets them.
   */
  private AegisType type = AegisType.None;
  private boolean shouldRender = false;

  public AegisType getType() {
    return this.type;
  }

  public void setType(AegisType type) {
    this.type = type;
  }

  public boolean shouldRender() {
    return this.shouldRender;
  }

  public void setShouldRender(boolean shouldRender) {
    this.shouldRender = shouldRender;
  }
}
