// Stand-in for the game's launcher: the example host. It starts the client (which loads the mod), opens an integrated-server
// world with one operator player, ticks it 20 times a second and runs each line typed on standard input as that player's command.
// With --datagen [folder] it runs the mod's datagen entrypoints instead, as Fabric's datagen run does.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class Main {
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--datagen")) {
            Path output = Path.of(args.length > 1 ? args[1] : "src/main/generated");
            for (DataGeneratorEntrypoint entrypoint : ModLoader.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                FabricDataGenerator.run(entrypoint, output);
            }
            System.out.println("Generated data written to " + output);
            return;
        }
        Minecraft client = new Minecraft();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.placeNewPlayer("Player", true);
        client.joinWorld(player);
        CommandSourceStack source = player.createCommandSourceStack().withSource(message -> System.out.println(message.getString()));

        // One thread runs the game: the ticks and the typed commands, in turn.
        ScheduledExecutorService game = Executors.newSingleThreadScheduledExecutor();
        game.scheduleAtFixedRate(() -> {
            try {
                server.tickServer();
                client.tick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 0, 50, TimeUnit.MILLISECONDS);
        System.out.println("World open with player " + player.getName().getString() + ". Type commands, such as /leafdata Player get; end with Ctrl-D.");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String command = line.trim();
            if (!command.isEmpty()) {
                game.submit(() -> server.getCommands().performPrefixedCommand(source, command)).get();
            }
        }
        game.shutdownNow();
    }
}
