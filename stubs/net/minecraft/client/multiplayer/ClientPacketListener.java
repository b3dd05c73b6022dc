// Stand-in for Minecraft's ClientPacketListener: the client's end of its connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(Minecraft minecraft, ServerPlayer serverPlayer) {
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    /**
     * A system chat message: shown by printing it.
     */
    public void onSystemChat(Component message) {
        System.out.println(message.getString());
    }
}
