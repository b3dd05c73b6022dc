/*
 * Builds the game the tests run in. One shared client is created once in the static initializer
 * while standard error is captured into LOAD_LOG. Each instance gets a fresh server, its overworld
 * and a player that the client joins. Instance fields initialize in declaration order before the
 * constructor body, so server exists when level and player read it. Helpers put an enchanted iron
 * chestplate in an entity's chest slot, advance server and client together, and run commands while
 * collecting their replies as strings.
 */
package com.belvirel.chestplateaegis;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * One client for the whole test run (it loads the mod once, as the game does) and, per test, a new
 * integrated server whose operator player "Steve" that client plays.
 */
final class TestGame {
    static final String LOAD_LOG;
    static final Minecraft CLIENT;

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The autoflushing stream routes everything written during client construction into the
        // buffer. The finally block restores the real stream even if construction throws.
        System.setErr(new PrintStream(log, true));
        try {
            CLIENT = new Minecraft();
        } finally {
            System.setErr(err);
        }
        LOAD_LOG = log.toString();
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = server.placeNewPlayer("Steve", true);

    TestGame() {
        // The same client object is reused by every test, so each new game unpauses it before
        // joining it to this game's player.
        CLIENT.pause = false;
        CLIENT.joinWorld(player);
    }

    /**
     * Throws instead of returning null when the key is not in this server's enchantment registry.
     */
    Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    /**
     * The chestplate is a new stack each call, and it replaces whatever was in the chest slot.
     */
    void wear(LivingEntity entity, ResourceKey<Enchantment> key, int level) {
        ItemStack chestplate = new ItemStack(Items.IRON_CHESTPLATE);
        chestplate.enchant(enchantment(key), level);
        entity.setItemSlot(EquipmentSlot.CHEST, chestplate);
    }

    /**
     * Each tick runs the server first and then the client. A count of zero or less does nothing.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            CLIENT.tick();
        }
    }

    /**
     * Runs a command as the given source and returns what it sent back.
     */
    static List<String> run(CommandSourceStack source, String command) {
        List<String> output = new ArrayList<>();
        // The replacement output receiver appends each message's text as it is sent, so the list
        // keeps the command's replies in order.
        source.getServer().getCommands().performPrefixedCommand(source.withSource(message -> output.add(message.getString())), command);
        return output;
    }

    static List<String> texts(List<Component> components) {
        return components.stream().map(Component::getString).toList();
    }
}
