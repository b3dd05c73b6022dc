// Stand-in for Minecraft's client: loads the mods, joins the integrated server's level, ticks its player and draws frames.
package net.minecraft.client;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.ModLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public boolean pause;
    private ClientPacketListener connection;
    private Map<net.minecraft.world.entity.EntityType<?>, EntityRenderer<?, ?>> renderers;
    private final int guiWidth = 427;
    private final int guiHeight = 240;

    /**
     * The client starts before any world; the mods are loaded as it starts, as Fabric does.
     */
    public Minecraft() {
        instance = this;
        ModLoader.load();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Joins the level of the given player's server, playing that player.
     */
    public void joinWorld(ServerPlayer serverPlayer) {
        this.level = new ClientLevel(this, serverPlayer.level());
        this.player = new LocalPlayer(level, serverPlayer.getName().getString(), serverPlayer.getUUID());
        this.connection = new ClientPacketListener(this, serverPlayer);
        serverPlayer.connection = connection;
        connection.syncPlayer();
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public boolean isPaused() {
        return pause;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /**
     * One client tick: unless paused, the local player ticks.
     */
    public void tick() {
        if (!pause && player != null) {
            player.tickCount++;
            player.tick();
        }
    }

    /**
     * The use key: the game's own item use is not part of this stand-in.
     */
    public void startUseItem() {
    }

    /**
     * Draws one frame: the level's entities, then the HUD elements in order. The camera looks the player's way from the
     * world's origin, so what is drawn stays in world coordinates.
     */
    public Frame renderFrame() {
        if (renderers == null) {
            renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        }
        SubmitNodeCollector world = new SubmitNodeCollector();
        CameraRenderState camera = new CameraRenderState();
        camera.orientation.rotationYXZ((float) Math.toRadians(180.0F - player.getYRot()), (float) Math.toRadians(-player.getXRot()), 0.0F);
        for (Entity entity : level.entitiesForRendering()) {
            submit(renderers.get(entity.getType()), entity, world, camera);
        }
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(guiWidth, guiHeight);
        HudElementRegistry.elements().forEach(element -> element.extractRenderState(gui, DeltaTracker.ONE));
        return new Frame(world, gui);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity, S extends EntityRenderState> void submit(EntityRenderer<T, S> renderer, Entity entity, SubmitNodeCollector collector,
            CameraRenderState camera) {
        if (renderer != null) {
            S state = renderer.createRenderState((T) entity, 1.0F);
            PoseStack poseStack = new PoseStack();
            poseStack.translate((float) state.x, (float) state.y, (float) state.z);
            renderer.submit(state, poseStack, collector, camera);
        }
    }

    public record Frame(SubmitNodeCollector world, GuiGraphicsExtractor gui) {
    }
}
