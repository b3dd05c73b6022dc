// Stand-in for Minecraft's ClientLevel: the client's view of the integrated server's level, whose blocks, light, weather and clock it shares.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.clock.ClockManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    private final ServerLevel source;
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, ServerLevel source) {
        super(source.registryAccess());
        this.minecraft = minecraft;
        this.source = source;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    /**
     * The entities the client draws: those of the server's level, its own player's twin aside.
     */
    public List<Entity> entitiesForRendering() {
        List<Entity> entities = new ArrayList<>();
        source.getAllEntities().forEach(entity -> {
            if (minecraft.player == null || !entity.getUUID().equals(minecraft.player.getUUID())) {
                entities.add(entity);
            }
        });
        return entities;
    }

    /**
     * Always empty in this stub, unlike Minecraft, where it gives the level's entities inside the
     * box other than the one excepted.
     */
    @Override
    public List<Entity> getEntities(Entity except, AABB box) {
        return List.of();
    }

    /**
     * Only the local player, or none before joining; Minecraft's ClientLevel lists every player it
     * tracks.
     */
    @Override
    public List<? extends Player> players() {
        return minecraft.player == null ? List.of() : List.of(minecraft.player);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return source.getBlockState(pos);
    }

    @Override
    public boolean canSeeSky(BlockPos pos) {
        return source.canSeeSky(pos);
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        return source.getBrightness(layer, pos);
    }

    @Override
    public boolean isRaining() {
        return source.isRaining();
    }

    @Override
    public ClockManager clockManager() {
        return source.clockManager();
    }
}
