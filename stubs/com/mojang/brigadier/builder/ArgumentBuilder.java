// Stand-in for Brigadier: ArgumentBuilder, the fluent base for building command nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Brigadier's builder also supports redirect, fork and forward. This stub keeps only children, a
 * requirement and a command.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    // The child is built immediately; later changes to its builder are not seen.
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument.build());
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public abstract CommandNode<S> build();

    protected Predicate<S> getRequirement() {
        return requirement;
    }

    protected Command<S> getCommand() {
        return command;
    }

    protected <N extends CommandNode<S>> N withChildren(N node) {
        children.forEach(node::addChild);
        return node;
    }

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }
}
