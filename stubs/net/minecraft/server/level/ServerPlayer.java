// Stand-in for Minecraft's ServerPlayer: a player on the server, linked to the client that plays it.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player implements CommandSource {
    /**
     * The client connected as this player, or null for a player nobody plays.
     */
    public ClientPacketListener connection;
    private final int permissionLevel;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name, UUID uuid, int permissionLevel) {
        super(level, name, uuid);
        this.permissionLevel = permissionLevel;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public GameType gameMode() {
        return gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }


    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this, level(), permissionLevel);
    }

    @Override
    public void sendSystemMessage(Component message) {
        if (connection != null) {
            connection.onSystemChat(message);
        }
    }

    /**
     * The player leaves: its client is cut off and it is taken out of the level.
     */
    public void disconnect() {
        this.connection = null;
        this.remove(RemovalReason.UNLOADED_WITH_PLAYER);
    }
}
