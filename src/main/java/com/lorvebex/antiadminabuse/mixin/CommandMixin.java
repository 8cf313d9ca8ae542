package com.lorvebex.antiadminabuse.mixin;

import com.lorvebex.antiadminabuse.playerData.CommandSaver;
import com.mojang.brigadier.ParseResults;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs inside class_2170, so every command it executes passes through here first.
 */
@Mixin(class_2170.class)
public abstract class CommandMixin {
    @Shadow @Final private static Logger field_9833;

    /**
     * HEAD runs before the command body, so the entry is saved even if the command then fails.
     */
    @Inject(at = @At("HEAD"), method = "execute")
    private void onCommandExecuted(ParseResults<class_2168> parseResults, String command, CallbackInfo ci) {
        class_2168 source = parseResults.getContext().getSource();

        // Only sources whose method_9228 value is a class_3222 are recorded; any other source is
        // skipped silently.
        if (source.method_9228() instanceof class_3222 player) {
            // Case-sensitive prefix test on the raw text, so any command starting with "msg" is
            // excluded.
            if (!command.startsWith("msg")) {
                CommandSaver.command(player, command);
            } else {
                field_9833.info("Player used /msg. Did not log.");
            }
        }
    }
}
