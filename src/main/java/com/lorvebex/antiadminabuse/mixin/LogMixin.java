package com.lorvebex.antiadminabuse.mixin;

import com.lorvebex.antiadminabuse.playerData.CommandSaver;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Join and leave lines go to CommandSaver.log, not to the command history.
 */
@Mixin(class_3324.class)
public class LogMixin {
    /**
     * HEAD records the join before onPlayerConnect does its own work.
     */
    @Inject(method = "onPlayerConnect", at = @At("HEAD"))
    private void onPlayerJoin(class_2535 connection, class_3222 player, class_8792 clientData, CallbackInfo ci) {
        CommandSaver.log(player, player.method_5477().method_54160() + " joined.");
    }

    /**
     * HEAD records the leave before remove runs.
     */
    @Inject(method = "remove", at = @At("HEAD"))
    private void onPlayerDisconnect(class_3222 player, CallbackInfo ci) {
        CommandSaver.log(player, player.method_5477().method_54160() + " left.");
    }

}
