// Stand-in for Minecraft's SubmitNodeCollector: collects what entity renderers draw in one frame.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    private final List<Node> nodes = new ArrayList<>();

    public List<Node> nodes() {
        return nodes;
    }

    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, Identifier texture, int color) {
        nodes.add(new Node(model, texture, state.x, state.y, state.z, state.boundingBoxHeight, color));
    }

    /**
     * A square of the given size, centred on the entity.
     */
    public void submitQuad(Identifier texture, EntityRenderState state, float size, int color) {
        nodes.add(new Node(null, texture, state.x, state.y + state.boundingBoxHeight / 2, state.z, size, color));
    }

    /**
     * One drawn thing: a model (null for a quad), its texture, where, how large and its ARGB colour.
     */
    public record Node(EntityModel<?> model, Identifier texture, double x, double y, double z, float size, int color) {
    }
}
