// Stand-in for Minecraft's ModelFeatureRenderer: only its crumbling overlay type, which model draws take.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public static final class CrumblingOverlay {
    }
}
