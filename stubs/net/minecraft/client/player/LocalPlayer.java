// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public GameType gameMode = GameType.SURVIVAL;

    public LocalPlayer(ClientLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    @Override
    public GameType gameMode() {
        return gameMode;
    }

}
