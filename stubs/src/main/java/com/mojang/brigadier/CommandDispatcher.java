// Stand-in for Brigadier's CommandDispatcher: the command tree, a parser that walks it a word at a time, and
// its executor. A literal matches a whole word, an argument is parsed by its type, and the node that the whole
// input reaches runs its command; anything else is a CommandSyntaxException when executed.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public ParseResults<S> parse(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        CommandContext<S> context = new CommandContext<>(source, arguments);
        try {
            ArgumentBuilder<S> node = root;
            for (String word : input.split(" ")) {
                node = child(node, word, arguments);
            }
            if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            return new ParseResults<>(context, node.getCommand());
        } catch (CommandSyntaxException e) {
            return new ParseResults<>(context, failed -> { throw e; });
        }
    }

    private ArgumentBuilder<S> child(ArgumentBuilder<S> node, String word, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S> child : node.getChildren()) {
            if (child.getType() == null) {
                if (child.getName().equals(word)) return child;
                continue;
            }
            try {
                arguments.put(child.getName(), child.getType().parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command, at: " + word);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        return parse.command.run(parse.getContext());
    }
}
