// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final CommandSource output;
    private final Entity entity;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(CommandSource output, Entity entity, ServerLevel level, int permissionLevel) {
        this.output = output;
        this.entity = entity;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack withSource(CommandSource output) {
        return new CommandSourceStack(output, entity, level, permissionLevel);
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntity() {
        return entity;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // The broadcast flag is ignored; Minecraft also relays the message to operators when it is
        // set.
        output.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        output.sendSystemMessage(Component.literal("").append(message).withStyle(ChatFormatting.RED));
    }
}
