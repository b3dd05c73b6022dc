/*
 * Empty render state for leaf entities, adding nothing to EntityRenderState.
 */
package com.belvirel.chestplateaegis.render.entity.state;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class LeafEntityRenderState extends EntityRenderState {
  public LeafEntityRenderState() {
  }
}
