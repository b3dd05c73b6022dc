// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * Empty here; Minecraft's HumanoidModel holds head, body, arm and leg parts.
 */
public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
}
