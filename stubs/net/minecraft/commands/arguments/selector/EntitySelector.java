// Stand-in for Minecraft's EntitySelector: here a player picked by name.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public record EntitySelector(String playerName) {
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        for (ServerPlayer player : source.getServer().getPlayers()) {
            // Matches the name exactly, case included; Minecraft's player lookup by name ignores
            // case.
            if (player.getName().getString().equals(playerName)) {
                return player;
            }
        }
        throw NO_PLAYERS_FOUND.create();
    }
}
