package com.belvirel.chestplateaegis.render.entity;

import com.belvirel.chestplateaegis.ChestplateAegis;
import com.belvirel.chestplateaegis.render.entity.state.LeafEntityRenderState;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

/**
 * Draws either leaf entity as one small textured quad at its position.
 */
public class LeafEntityRenderer extends EntityRenderer<Entity, LeafEntityRenderState> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(ChestplateAegis.MOD_ID, "textures/entity/leaf.png");

    public LeafEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public LeafEntityRenderState createRenderState() {
        return new LeafEntityRenderState();
    }

    @Override
    public void submit(LeafEntityRenderState state, SubmitNodeCollector collector) {
        // The quad matches the 0.35 block hitbox of both leaf types, in the texture's own colours.
        collector.submitQuad(TEXTURE, state, 0.35F, 0xFFFFFFFF);
        super.submit(state, collector);
    }
}
