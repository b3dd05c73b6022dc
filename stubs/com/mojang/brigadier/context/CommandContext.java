// Stand-in for Brigadier: CommandContext, the source and parsed arguments handed to a command.
package com.mojang.brigadier.context;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = new LinkedHashMap<>(arguments);
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object value = arguments.get(name);
        // int.class and other primitive classes never match here. Brigadier first maps them to
        // their wrapper classes.
        if (!clazz.isInstance(value)) {
            String actual = value == null ? "null" : value.getClass().getName();
            throw new IllegalArgumentException("Argument '" + name + "' is " + actual + ", not " + clazz.getName());
        }
        return clazz.cast(value);
    }
}
