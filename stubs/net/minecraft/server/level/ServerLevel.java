// Stand-in for Minecraft's ServerLevel: the server's world, which keeps and ticks its entities and players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(server.registryAccess());
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * One game tick: the clock moves on, every entity, players included, ticks once, then each
     * client hears about its player.
     */
    public void tick() {
        dimensionType().defaultClock().ifPresent(clock -> clockManager().tick(clock));
        // Every entity ticks directly, passengers included, unlike Minecraft, which ticks
        // passengers through their vehicle.
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (!entity.isRemoved()) {
                entity.setOldPos();
                entity.tickCount++;
                entity.tick();
            }
        }
        players.stream().filter(player -> player.connection != null).forEach(player -> player.connection.syncPlayer());
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.putIfAbsent(entity.getUUID(), entity) != null) {
            return false;
        }
        return true;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        addFreshEntity(player);
    }

    @Override
    public void onEntityRemoved(Entity entity) {
        entities.remove(entity.getUUID());
        players.remove(entity);
    }

    public Entity getEntity(UUID uuid) {
        return entities.get(uuid);
    }

    public Iterable<Entity> getAllEntities() {
        return List.copyOf(entities.values());
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    @Override
    public List<Entity> getEntities(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                found.add(entity);
            }
        }
        return found;
    }
}
