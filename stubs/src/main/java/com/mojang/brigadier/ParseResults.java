// Stand-in for Brigadier's ParseResults: the context that a parse built and the command it reached.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public class ParseResults<S> {
    private final CommandContext<S> context;
    final Command<S> command;

    ParseResults(CommandContext<S> context, Command<S> command) {
        this.context = context;
        this.command = command;
    }

    public CommandContext<S> getContext() {
        return context;
    }
}
