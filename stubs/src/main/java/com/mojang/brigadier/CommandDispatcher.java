// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses and runs a command line.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String token : input.split(" ")) {
            if (token.isEmpty()) {
                continue;
            }
            node = step(node, token, source, arguments);
        }
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> step(CommandNode<S> node, String token, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        // Brigadier tries every matching branch and keeps the best parse; this stub takes the
        // first usable literal, else the first argument that parses, with no backtracking.
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() && child.getName().equals(token) && child.canUse(source)) {
                return child;
            }
        }
        CommandSyntaxException parseFailure = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() || !child.canUse(source)) {
                continue;
            }
            try {
                arguments.put(child.getName(), child.getType().parse(token));
                return child;
            } catch (CommandSyntaxException e) {
                parseFailure = e;
            }
        }
        throw parseFailure != null ? parseFailure : new CommandSyntaxException("Unknown or incomplete command");
    }
}
