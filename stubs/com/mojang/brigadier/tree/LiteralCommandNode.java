// Stand-in for Brigadier: LiteralCommandNode, a node matched by its exact name.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        super(literal, requirement, command);
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        String remaining = reader.getRemaining();
        String literal = getName();
        if (!remaining.startsWith(literal)
                || (remaining.length() > literal.length() && remaining.charAt(literal.length()) != ' ')) {
            // A mismatch returns false here; Brigadier's LiteralCommandNode throws a
            // CommandSyntaxException instead.
            return false;
        }
        for (int i = 0; i < literal.length(); i++) {
            reader.skip();
        }
        return true;
    }
}
