// Stand-in for Brigadier: CommandDispatcher, which registers command trees and executes input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Walks the tree one space-separated token at a time and runs the command of the last node.
     * Nodes whose requirement fails for the source are skipped as if absent.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                // Exactly one space, followed by another token
                if (reader.peek() != ' ' || reader.getRemaining().length() < 2) {
                    throw CommandSyntaxException.UNKNOWN_ARGUMENT.create();
                }
                reader.skip();
            }
            node = step(node, reader, arguments, source);
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw CommandSyntaxException.UNKNOWN_COMMAND.create();
        }
        return command.run(new CommandContext<>(source, input, arguments));
    }

    // Finds the child matching the next token, literals first; the first match wins.
    private CommandNode<S> step(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source)
            throws CommandSyntaxException {
        List<CommandNode<S>> candidates = node.getChildren().stream()
                .filter(child -> child.canUse(source))
                .sorted(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)))
                .toList();
        CommandSyntaxException error = null;
        for (CommandNode<S> child : candidates) {
            StringReader attempt = new StringReader(reader);
            try {
                if (child.parse(attempt, arguments)) {
                    reader.setCursor(attempt.getCursor());
                    return child;
                }
            } catch (CommandSyntaxException e) {
                if (error == null) {
                    error = e;
                }
            }
        }
        if (error != null) {
            throw error;
        }
        throw node == root
                ? CommandSyntaxException.UNKNOWN_COMMAND.create()
                : CommandSyntaxException.UNKNOWN_ARGUMENT.create();
    }
}
