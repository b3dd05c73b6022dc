/*
 * Registers a /leafdata command that takes a player and either lists that player's leaf slots with
 * their states or resets them. Both branches reach the slots by casting the player to
 * PlayerEntityLeafManager and taking its leaf manager. The clear branch first discards each slot's
 * spawned leaf entity and then writes a default leaf into the slot, so no spawned leaf is left
 * without a slot pointing to it.
 */
package com.belvirel.command;

import com.belvirel.attachment.LeafData;
import com.belvirel.entity.player.LeafManager;
import com.belvirel.entity.player.PlayerEntityLeafManager;
import com.belvirel.world.GlobalLeafManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.command.CommandRegistryAccess;
import net.minecraft.command.argument.EntityArgumentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.command.CommandManager;
import net.minecraft.server.command.ServerCommandSource;
import net.minecraft.server.world.ServerWorld;
import net.minecraft.text.Text;
import net.minecraft.util.Formatting;

public class LeafDataCommand {
    public static void register(
            CommandDispatcher<ServerCommandSource> dispatcher,
            CommandRegistryAccess registryAccess,
            CommandManager.RegistrationEnvironment environment
    ) {
        // Only sources with permission level 2 or higher can run it; the "player" argument is
        // shared by the get and clear subcommands.
        dispatcher.register(
                CommandManager.literal("leafdata").requires(source -> source.hasPermissionLevel(2))
                        .then(CommandManager.argument("player", EntityArgumentType.entity())
                                .then(CommandManager.literal("get").executes(context -> execute(context, EntityArgumentType.getPlayer(context, "player"))))
                                .then(CommandManager.literal("clear").executes(context -> clear(context, EntityArgumentType.getPlayer(context, "player")))))
        );
    }

    /**
     * Copies the manager's slots into a list, prints the slot count, then prints one line per
     * slot. Each stored number is decoded with LeafData.getState, so an unknown number shows as
     * READY. READY is printed in green and any other state in gold. Returns 1 to report success.
     */
    private static int execute(CommandContext<ServerCommandSource> context, PlayerEntity player) {
        ServerCommandSource source = context.getSource();
        List<LeafData> leaves = Arrays.stream(((PlayerEntityLeafManager)player).chestplate_aegis_mod$getLeafManager().slots).toList();

        source.sendFeedback(() -> Text.literal("--- Leaf Data Attachment for [" + player.getDisplayName().copyContentOnly() + "] ---").formatted(Formatting.GOLD), false);

        source.sendFeedback(() -> Text.literal("Leaf's Rotating Count: ").append(Text.literal(String.valueOf(leaves.size())).formatted(Formatting.AQUA)), false);

        for (LeafData leaf : leaves) {
            LeafData.State state = LeafData.getState(leaf.state());

            source.sendFeedback(() -> Text.literal("State: ").append(Text.literal(String.valueOf(state)).formatted(state == LeafData.State.READY ? Formatting.GREEN : Formatting.GOLD)), false);
        }

        source.sendFeedback(() -> Text.literal("---------------------------------------------").formatted(Formatting.GOLD), false);

        return 1;
    }

    private static int clear(CommandContext<ServerCommandSource> context, PlayerEntity player) {
        ServerCommandSource source = context.getSource();

        LeafManager manager = ((PlayerEntityLeafManager)player).chestplate_aegis_mod$getLeafManager();

        // Slots are changed only on a server world, because spawned leaves can only be looked up
        // by UUID there. On any other world the feedback below is still sent, but nothing is
        // reset.
        if (player.getWorld() instanceof ServerWorld world) {
            for (int i = 0; i < manager.slots.length; i++) {
                // Only slots with a spawned leaf entity have something to discard
                Optional<String> entityUuid = manager.slots[i].entityUuid();
                if (entityUuid.isPresent()) {
                    // The leaf entity may already be gone, so a null lookup is skipped and the
                    // slot is still reset.
                    Entity entity = world.getEntity(UUID.fromString(entityUuid.get()));
                    if (entity != null) entity.discard();
                }

                // Every slot is overwritten in place with GlobalLeafManager's default leaf for
                // this player, whether or not it had an entity.
                manager.slots[i] = GlobalLeafManager.defaultLeaf(player);
            }
        }

        source.sendFeedback(() -> Text.literal("Leaf Data Attachment for [" + player.getDisplayName().copyContentOnly() + "] is now null").formatted(Formatting.GOLD), false);

        return 1;
    }
}
