// Stand-in for Minecraft's command manager: building its command tree fires Fabric's
// CommandRegistrationCallback, and execute runs a parsed command and tells its source of an error.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_2170 {
    private static final Logger field_9833 = LoggerFactory.getLogger(class_2170.class);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Registers no built-in commands, unlike Minecraft's command manager, so the tree holds
        // only what the callbacks add.
        CommandRegistrationCallback.EVENT.fire(dispatcher);
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    public void execute(ParseResults<class_2168> parseResults, String command) {
        try {
            dispatcher.execute(parseResults);
        } catch (Exception e) {
            class_3222 player = parseResults.getContext().getSource().method_44023();
            String message = e instanceof CommandSyntaxException ? e.getMessage() : "An unexpected error occurred trying to execute that command";
            if (player != null) player.method_43496(class_2561.method_43470(message));
            else field_9833.error(message);
        }
    }
}
