// Stand-in for Minecraft's SubmitNodeCollector: collects what entity renderers draw in one frame.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    private final List<Node> nodes = new ArrayList<>();

    public List<Node> nodes() {
        return nodes;
    }

    /**
     * A model, recorded at the origin of the current pose.
     */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords,
            int tintedColor, TextureAtlasSprite sprite, int outlineColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        nodes.add(new Node(model, renderType.texture(), List.of(poseStack.last().pose().transformPosition(new Vector3f())), tintedColor));
    }

    /**
     * Geometry the renderer writes vertex by vertex, recorded with the colour of its last vertex.
     */
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        List<Vector3f> vertices = new ArrayList<>();
        int[] color = {0};
        renderer.render(poseStack.last(), new VertexConsumer() {
            @Override
            public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                vertices.add(pose.pose().transformPosition(x, y, z, new Vector3f()));
                return this;
            }

            @Override
            public VertexConsumer setColor(int argb) {
                color[0] = argb;
                return this;
            }

            @Override
            public VertexConsumer setUv(float u, float v) {
                return this;
            }

            @Override
            public VertexConsumer setOverlay(int overlay) {
                return this;
            }

            @Override
            public VertexConsumer setLight(int light) {
                return this;
            }

            @Override
            public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                return this;
            }
        });
        nodes.add(new Node(null, renderType.texture(), vertices, color[0]));
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    /**
     * One drawn thing: a model (null for custom geometry), its texture, its points in the world and its ARGB colour.
     */
    public record Node(Model<?> model, Identifier texture, List<Vector3f> vertices, int color) {
    }
}
