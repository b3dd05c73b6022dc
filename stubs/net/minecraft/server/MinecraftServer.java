// Stand-in for Minecraft's MinecraftServer: the integrated server with one level, its players, commands and loot tables.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
    private final RegistryAccess registryAccess = WorldLoader.load();
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();
    private final Commands commands;
    private final ServerLevel overworld;

    /**
     * Loads the data packs, builds the built-in loot tables (listeners may change them), registers
     * the commands and opens the level.
     */
    public MinecraftServer() {
        for (ResourceKey<LootTable> key : BuiltInLootTables.all()) {
            // Each table starts empty, so it holds only what listeners add, unlike Minecraft,
            // which starts from the game's own table data.
            LootTable.Builder builder = LootTable.lootTable();
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, registryAccess);
            lootTables.put(key, builder.build());
        }
        CommandBuildContext buildContext = registryAccess::lookup;
        this.commands = new Commands(Commands.CommandSelection.INTEGRATED, buildContext);
        this.overworld = new ServerLevel(this);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return lootTables.getOrDefault(key, LootTable.EMPTY);
    }

    public List<ServerPlayer> getPlayers() {
        return overworld.players();
    }

    /**
     * A player joins the level; operators get permission level 4.
     */
    public ServerPlayer placeNewPlayer(String name, boolean operator) {
        ServerPlayer player = new ServerPlayer(overworld, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), operator ? Commands.LEVEL_OWNERS : Commands.LEVEL_ALL);
        overworld.addNewPlayer(player);
        return player;
    }

    /**
     * Ticks only the one level, unlike Minecraft, whose server tick also handles connections,
     * queued tasks and autosaves.
     */
    public void tickServer() {
        overworld.tick();
    }
}
