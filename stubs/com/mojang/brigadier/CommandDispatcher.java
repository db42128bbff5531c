// Small working replacement for Brigadier's CommandDispatcher (not Brigadier): parses a command
// line word by word through the registered literal and argument nodes and runs the last one.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public ArgumentBuilder<S> register(ArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> choices = roots;
        ArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = null;
            // This takes the first child that accepts the word and never revisits it. Brigadier
            // instead parses every matching child and keeps the best result.
            for (ArgumentBuilder<S> child : choices) {
                if (child.matches(word, arguments)) {
                    node = child;
                    break;
                }
            }
            if (node == null) {
                break;
            }
            choices = node.children();
        }
        if (node == null || node.command() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command().run(new CommandContext<>(source, arguments));
    }
}
