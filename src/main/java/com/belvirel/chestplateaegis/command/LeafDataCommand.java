/*
 * Adds a /leafdata command for moderator permission level that takes a player and then either
 * prints that player's leaf slots or resets them. Both branches cast the player to
 * PlayerEntityLeafManager to reach its LeafManager, then read or overwrite that manager's slots
 * array in place.
 */
package com.belvirel.chestplateaegis.command;

import static net.minecraft.commands.Commands.argument;
import static net.minecraft.commands.Commands.literal;

import com.belvirel.chestplateaegis.attachment.LeafData;
import com.belvirel.chestplateaegis.attachment.LeafData.State;
import com.belvirel.chestplateaegis.entity.player.LeafManager;
import com.belvirel.chestplateaegis.entity.player.PlayerEntityLeafManager;
import com.belvirel.chestplateaegis.world.GlobalLeafManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class LeafDataCommand {
    public static void register(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext registryAccess,
            Commands.CommandSelection environment
    ) {
        // The argument accepts any entity, but both branches resolve it with getPlayer, which
        // fails the command when the target is not a player.
        dispatcher.register(literal("leafdata")
                .requires(Commands.hasPermission(Commands.LEVEL_MODERATORS))
                .then(argument("player", EntityArgument.entity())
                        .then(literal("get").executes(context -> execute(context, EntityArgument.getPlayer(context, "player"))))
                        .then(literal("clear").executes(context -> clear(context, EntityArgument.getPlayer(context, "player"))))));
    }

    /**
     * Prints a header, the slot count, one state line per slot in array order (green for READY,
     * gold otherwise) and a footer, then returns 1 as the success count.
     */
    private static int execute(CommandContext<CommandSourceStack> context, Player player) {
        CommandSourceStack source = context.getSource();

        LeafManager manager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();
        // The count is the length of the slots array, so READY slots are counted too.
        List<LeafData> leaves = Arrays.stream(manager.slots).toList();

        source.sendSuccess(() -> Component.literal("--- Leaf Data Attachment for [" + player.getDisplayName().getString() + "] ---").withStyle(ChatFormatting.GOLD), false);
        source.sendSuccess(() -> Component.literal("Leaf's Rotating Count: ").append(Component.literal(String.valueOf(leaves.size())).withStyle(ChatFormatting.AQUA)), false);

        for (var leaf : leaves) {
            // An unknown stored ordinal is shown as READY, because getState falls back to it.
            State state = LeafData.getState(leaf.state());
            source.sendSuccess(
                    () -> Component.literal("State: ").append(
                            Component.literal(String.valueOf(state)).withStyle(state == State.READY ? ChatFormatting.GREEN : ChatFormatting.GOLD)
                    ), false
            );
        }

        source.sendSuccess(() -> Component.literal("---------------------------------------------").withStyle(ChatFormatting.GOLD), false);

        return 1;
    }

    /**
     * Only on a server level, it discards each slot's leaf entity where one is found and resets
     * every slot to GlobalLeafManager.defaultLeaf for this player.
     */
    private static int clear(CommandContext<CommandSourceStack> context, Player player) {
        CommandSourceStack source = context.getSource();

        LeafManager manager = ((PlayerEntityLeafManager) player).chestplate_aegis_mod$getLeafManager();

        if (player.level() instanceof ServerLevel world) {
            for (int i = 0; i < manager.slots.length; i++) {
                // Slots without a spawned leaf have no entity to remove
                if (manager.slots[i].entityUuid().isPresent()) {
                    // UUID.fromString throws IllegalArgumentException if the stored string is not
                    // a valid UUID.
                    Entity leafEntity = world.getEntity(UUID.fromString(manager.slots[i].entityUuid().get()));
                    // getEntity returns null when no entity with that UUID is found in this level,
                    // and then the slot is still reset.
                    if (leafEntity != null) {
                        leafEntity.discard();
                    }
                }
                manager.slots[i] = GlobalLeafManager.defaultLeaf(player);
            }
        }

        // This message is sent whether or not the slots were reset above.
        source.sendSuccess(() -> Component.literal("Leaf Data Attachment for [" + player.getDisplayName().getString() + "] is now null").withStyle(ChatFormatting.GOLD), false);

        return 1;
    }
}
