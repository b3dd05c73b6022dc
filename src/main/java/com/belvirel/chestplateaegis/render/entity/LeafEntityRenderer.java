/*
 * Renders the leaf entities as a single camera-facing textured quad. The game makes a fresh
 * LeafEntityRenderState for each entity through createRenderState and fills it in. submit then
 * works inside its own pose: it lifts to half the bounding box height, scales, and turns to the
 * camera. It hands four vertices built by vertex to the collector as custom geometry. Finally it
 * restores the pose and lets the base renderer add its own parts.
 */
package com.belvirel.chestplateaegis.render.entity;

import com.belvirel.chestplateaegis.ChestplateAegis;
import com.belvirel.chestplateaegis.render.entity.state.LeafEntityRenderState;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

/**
 * Draws either leaf entity as one small textured quad facing the camera, centred on the leaf.
 */
public class LeafEntityRenderer extends EntityRenderer<Entity, LeafEntityRenderState> {
    /**
     * Every leaf, whatever its type, samples this one texture.
     */
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(ChestplateAegis.MOD_ID, "textures/entity/leaf.png");

    public LeafEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public LeafEntityRenderState createRenderState() {
        return new LeafEntityRenderState();
    }

    @Override
    public void submit(LeafEntityRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        // The quad matches the 0.35 block hitbox of both leaf types, in the texture's own colours.
        poseStack.pushPose();
        // Moving up by half the box height puts the quad's centre at the centre of the bounding
        // box, not at the entity's feet, where half the quad would sink below its base.
        poseStack.translate(0.0F, state.boundingBoxHeight / 2.0F, 0.0F);
        // The vertices span -0.5 to 0.5, so this scale makes the quad 0.35 wide. For example, the
        // first two corners, (-0.5,-0.5) and (0.5,-0.5), end up 0.35 apart.
        poseStack.scale(0.35F, 0.35F, 0.35F);
        // The rotation comes after the translate, so the quad turns about its own centre and its
        // plane always faces the viewer.
        poseStack.mulPose(camera.orientation);
        // A cutout render type drops transparent texels, and turning off culling keeps the quad
        // visible from behind as well.
        submitNodeCollector.submitCustomGeometry(poseStack, RenderTypes.entityCutoutNoCull(TEXTURE), (pose, buffer) -> {
            // The corners run from bottom-left, counter-clockwise. v is 1 at the bottom and 0 at
            // the top, so the image stands upright.
            vertex(buffer, pose, state.lightCoords, -0.5F, -0.5F, 0.0F, 1.0F);
            vertex(buffer, pose, state.lightCoords, 0.5F, -0.5F, 1.0F, 1.0F);
            vertex(buffer, pose, state.lightCoords, 0.5F, 0.5F, 1.0F, 0.0F);
            vertex(buffer, pose, state.lightCoords, -0.5F, 0.5F, 0.0F, 0.0F);
        });
        // The pose is popped before super.submit, so anything the base renderer draws is neither
        // scaled nor rotated by the leaf transform.
        poseStack.popPose();
        super.submit(state, poseStack, submitNodeCollector, camera);
    }

    /**
     * A colour of -1 (opaque white) and NO_OVERLAY leave the texel colours untouched. Every corner
     * gets the entity's light and a fixed up normal.
     */
    private static void vertex(VertexConsumer buffer, PoseStack.Pose pose, int lightCoords, float x, float y, float u, float v) {
        buffer.addVertex(pose, x, y, 0.0F).setColor(-1).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(lightCoords).setNormal(pose, 0.0F, 1.0F, 0.0F);
    }
}
