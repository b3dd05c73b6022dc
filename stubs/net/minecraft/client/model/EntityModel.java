// Stand-in for Minecraft's EntityModel: the model an entity is drawn with.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<S extends EntityRenderState> extends Model<S> {
}
