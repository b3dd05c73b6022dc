// Stand-in for Minecraft's ClientPacketListener: the client's end of its connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;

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
     * Stands in for the tracking packets about the client's own player: it takes the server
     * player's place, view, game mode and gear.
     */
    public void syncPlayer() {
        LocalPlayer player = minecraft.player;
        player.setPos(serverPlayer.position());
        player.setXRot(serverPlayer.getXRot());
        player.setYRot(serverPlayer.getYRot());
        player.gameMode = serverPlayer.gameMode();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            player.setItemSlot(slot, serverPlayer.getItemBySlot(slot));
        }
    }

    /**
     * A system chat message: shown by printing it.
     */
    public void onSystemChat(Component message) {
        System.out.println(message.getString());
    }
}
