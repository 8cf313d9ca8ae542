/*
 * Registers a Brigadier command tree rooted at the literal "aaa". With it, an in-game player can
 * look up another online player's recorded commands or logs, optionally limited to a window of
 * minutes in the past, and can pick a time zone from a fixed list of abbreviations. Each lookup
 * handler reads the executor from the command source and the target from the "player" argument. It
 * asks CommandSaver for a result string and sends it back to the executor as a header naming the
 * target followed by that result. The timezone handlers map each abbreviation to a java.time
 * region ID and pass it to CommandSaver.setTimeZone with the executor, so the lookups and the
 * timezone branch hand CommandSaver the same executor object.
 */
package com.lorvebex.antiadminabuse.command;

import com.lorvebex.antiadminabuse.playerData.CommandSaver;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.time.ZoneId;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Has no fields and only the static register method, so each call to register builds every node
 * anew and keeps nothing between calls.
 */
public class Command {
    /**
     * Builds three paths: "get commands <player>" and "get logs <player>", each with an optional
     * pair of integers, and "timezone <abbreviation>". "logs" is attached to the same "get" node
     * as "commands", while "timezone" hangs directly off the root. A command such as "aaa get logs
     * Steve 60 5" therefore walks root, get, logs, player, starts, ends.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher){
        // The whole nested tree goes into one register call. The "starts minutes ago" nodes have
        // no executes of their own, so a command that gives only one of the two numbers is
        // incomplete, and the dispatcher rejects it instead of running either handler.
        dispatcher.register(
            class_2170.method_9247("aaa")
                .then(class_2170.method_9247("get")
                    .then(
                        class_2170.method_9247("commands")
                        .then(
                            class_2170.method_9244("player", class_2186.method_9305())
                                .executes(context -> {
                                    // The value from method_44023 may be null, as the check below
                                    // expects; in that case the handler sends nothing and still
                                    // returns 1.
                                    class_3222 executor = context.getSource().method_44023();
                                    //player has to be specified and be online
                                    class_3222 target = class_2186.method_9315(context, "player");

                                    //we have to have the executor to be online
                                    if(executor == null || target == null) return 1;
                                    // The header and the body are separate text pieces. The header
                                    // is styled with class_124.field_1062 through method_27694.
                                    // The CommandSaver result is wrapped, styled with
                                    // class_124.field_1075 and appended through method_10852, so
                                    // both keep their own styles inside one message sent only to
                                    // the executor. The header ends in a newline, so the body
                                    // starts on its own line.
                                    executor.method_43496(
                                        class_2561.method_43470("Results for player " + target.method_5477().method_54160() + "\n").method_27694(style -> style.method_10977(class_124.field_1062)).method_10852(
                                        class_2561.method_43470(CommandSaver.getCommandsForPlayer(executor, target)).method_27694(style -> style.method_10977(class_124.field_1075))
                                        )
                                    );
                                    // Returns 1 whether or not a message was sent, including the
                                    // early exit when executor or target is null; Brigadier
                                    // reports this value as the command's result.
                                    return 1;
                                })
                                .then(
                                    class_2170.method_9244("starts minutes ago", IntegerArgumentType.integer())
                                        .then(
                                            class_2170.method_9244("ends minutes ago", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // This handler runs only when both integers were
                                                    // typed after the player name; otherwise the handler
                                                    // on the player node runs.
                                                    class_3222 executor = context.getSource().method_44023();
                                                    //player has to be specified and be online
                                                    class_3222 target = class_2186.method_9315(context, "player");
                                                    // The name given to getInteger must match the node
                                                    // name exactly, spaces included; otherwise Brigadier
                                                    // throws IllegalArgumentException when the command
                                                    // runs. IntegerArgumentType.integer() sets no
                                                    // bounds, so negative values, and a start below the
                                                    // end, are accepted.
                                                    int startsMinutesAgo = IntegerArgumentType.getInteger(context, "starts minutes ago");
                                                    // Both integers are forwarded unchanged; no ordering
                                                    // or range check happens in this handler.
                                                    int endsMinutesAgo = IntegerArgumentType.getInteger(context, "ends minutes ago");

                                                    //we have to have the executor to be online
                                                    if(executor == null || target == null) return 1;
                                                    // The header prints the end value first. For "aaa
                                                    // get commands Steve 30 10" it reads "from 10-30
                                                    // minutes ago", while CommandSaver still receives 30
                                                    // as start and 10 as end.
                                                    executor.method_43496(
                                                        class_2561.method_43470("Results for player " + target.method_5477().method_54160() + " from " + endsMinutesAgo + "-" + startsMinutesAgo + " minutes ago:\n").method_27694(style -> style.method_10977(class_124.field_1062))
                                                        .method_10852(class_2561.method_43470(CommandSaver.getCommandsForPlayer(executor, target, startsMinutesAgo, endsMinutesAgo)).method_27694(style -> style.method_10977(class_124.field_1075)))
                                                    );
                                                    return 1;
                                                })
                                        )
                                )
                            )
                        )

                    .then(
                        class_2170.method_9247("logs")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                            .executes(context -> {
                                // The logs handlers mirror the commands handlers step for step;
                                // only the CommandSaver method differs, so a change to the message
                                // layout has to be repeated in all four handlers.
                                class_3222 executor = context.getSource().method_44023();
                                //player has to be specified and be online
                                class_3222 target = class_2186.method_9315(context, "player");

                                //we have to have the executor to be online
                                if(executor == null || target == null) return 1;
                                // getLogsForPlayer takes the place of getCommandsForPlayer; its
                                // result is wrapped, styled and appended exactly like the commands
                                // output.
                                executor.method_43496(
                                    class_2561.method_43470("Results for player " + target.method_5477().method_54160() + "\n").method_27694(style -> style.method_10977(class_124.field_1062)).method_10852(
                                    class_2561.method_43470(CommandSaver.getLogsForPlayer(executor, target)).method_27694(style -> style.method_10977(class_124.field_1075))
                                    )
                                );
                                return 1;
                            })
                            .then(
                                class_2170.method_9244("starts minutes ago", IntegerArgumentType.integer())
                                    .then(
                                        class_2170.method_9244("ends minutes ago", IntegerArgumentType.integer())
                                            .executes(context -> {
                                                class_3222 executor = context.getSource().method_44023();
                                                //player has to be specified and be online
                                                class_3222 target = class_2186.method_9315(context, "player");
                                                // The "logs" branch declares its own argument nodes
                                                // under the same names as the "commands" branch;
                                                // renaming one of these nodes means updating this
                                                // lookup string too.
                                                int startsMinutesAgo = IntegerArgumentType.getInteger(context, "starts minutes ago");
                                                int endsMinutesAgo = IntegerArgumentType.getInteger(context, "ends minutes ago");

                                                //we have to have the executor to be online
                                                if(executor == null || target == null) return 1;
                                                // Same header format as the commands range case:
                                                // "aaa get logs Steve 60 5" shows "from 5-60 minutes
                                                // ago", while getLogsForPlayer receives 60 and then
                                                // 5.
                                                executor.method_43496(
                                                    class_2561.method_43470("Results for player " + target.method_5477().method_54160() + " from " + endsMinutesAgo + "-" + startsMinutesAgo + " minutes ago:\n").method_27694(style -> style.method_10977(class_124.field_1062))
                                                    .method_10852(class_2561.method_43470(CommandSaver.getLogsForPlayer(executor, target, startsMinutesAgo, endsMinutesAgo)).method_27694(style -> style.method_10977(class_124.field_1075)))
                                                );
                                                // Returns 1 like the other lookup handlers, whatever
                                                // CommandSaver produced.
                                                return 1;
                                            })
                                    )
                                )
                            )
                        )
                    )


                .then(
                    class_2170.method_9247("timezone")
                    .then(
                        class_2170.method_9247("PST")
                        .executes(ctx -> {
                            // The executor is passed on as obtained, with no null check in this
                            // handler, and the int that setTimeZone returns becomes the command's
                            // result.
                            class_3222 executor = ctx.getSource().method_44023();
                            // ZoneId.of gets a region ID rather than a fixed offset, so
                            // daylight-saving rules apply: "PST" gives UTC−8 in winter but UTC−7
                            // in summer.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("America/Los_Angeles"));
                            })
                    )
                    .then(
                        class_2170.method_9247("MST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // America/Denver also observes daylight saving, so "MST" follows local
                            // Mountain time rather than a constant UTC−7.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("America/Denver"));
                            })
                    )
                    .then(
                        class_2170.method_9247("CST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // "CST" here is the North American zone; China needs the separate
                            // "CST-CHINA" literal, because two sibling literals cannot share a
                            // name.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("America/Chicago"));
                            })
                    )
                    .then(
                        class_2170.method_9247("EST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("America/New_York"));
                            })
                    )
                    .then(
                        class_2170.method_9247("AKST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("America/Anchorage"));
                            })
                    )
                    .then(
                        class_2170.method_9247("HST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Pacific/Honolulu has no daylight saving, so "HST" stays at UTC−10
                            // all year.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Pacific/Honolulu"));
                            })
                    )
                    .then(
                        class_2170.method_9247("AST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // America/Halifax shifts from UTC−4 to UTC−3 in summer under its
                            // region rules.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("America/Halifax"));
                            })
                    )
                    .then(
                        class_2170.method_9247("NST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // America/St_Johns has a standard offset of UTC−3:30; ZoneId handles
                            // half-hour offsets directly, so nothing here rounds them.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("America/St_Johns"));
                            })
                    )
                    .then(
                        class_2170.method_9247("GMT")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Europe/London moves to UTC+1 in summer, so choosing "GMT" does not
                            // pin a fixed UTC+0 offset.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Europe/London"));
                            })
                    )
                    .then(
                        class_2170.method_9247("CET")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Europe/Paris"));
                            })
                    )
                    .then(
                        class_2170.method_9247("EET")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Europe/Athens"));
                            })
                    )
                    .then(
                        class_2170.method_9247("MSK")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Europe/Moscow"));
                            })
                    )
                    .then(
                        class_2170.method_9247("IST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Asia/Kolkata sits at UTC+5:30 with no daylight saving.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Kolkata"));
                            })
                    )
                    .then(
                        class_2170.method_9247("BST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // The "BST" literal maps to Asia/Dhaka at UTC+6, not to London's
                            // summer time, which comes from the "GMT" choice.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Dhaka"));
                            })
                    )
                    .then(
                        class_2170.method_9247("ICT")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Bangkok"));
                            })
                    )
                    .then(
                        class_2170.method_9247("CST-CHINA")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Asia/Shanghai stays at UTC+8 all year.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Shanghai"));
                            })
                    )
                    .then(
                        class_2170.method_9247("JST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Tokyo"));
                            })
                    )
                    .then(
                        class_2170.method_9247("KST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Seoul"));
                            })
                    )
                    .then(
                        class_2170.method_9247("ACST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Australia/Adelaide has a standard offset of UTC+9:30 and moves to
                            // UTC+10:30 during its daylight-saving season.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Australia/Adelaide"));
                            })
                    )
                    .then(
                        class_2170.method_9247("AEST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Australia/Sydney"));
                            })
                    )
                    .then(
                        class_2170.method_9247("NZST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Pacific/Auckland is UTC+12 in standard time and UTC+13 during
                            // daylight saving.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Pacific/Auckland"));
                            })
                    )
                    .then(
                        class_2170.method_9247("WET")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Europe/Lisbon"));
                            })
                    )
                    .then(
                        class_2170.method_9247("CAT")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Africa/Harare has no daylight saving, so "CAT" stays at UTC+2.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Africa/Harare"));
                            })
                    )
                    .then(
                        class_2170.method_9247("EAT")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Africa/Nairobi"));
                            })
                    )
                    .then(
                        class_2170.method_9247("SAST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Africa/Johannesburg"));
                            })
                    )
                    .then(
                        class_2170.method_9247("IRST")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Asia/Tehran has a half-hour standard offset of UTC+3:30.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Tehran"));
                            })
                    )
                    .then(
                        class_2170.method_9247("PKT")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Karachi"));
                            })
                    )
                    .then(
                        class_2170.method_9247("WIB")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Jakarta"));
                            })
                    )
                    .then(
                        class_2170.method_9247("PHT")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Manila"));
                            })
                    )
                    .then(
                        class_2170.method_9247("SGT")
                        .executes(ctx -> {
                            class_3222 executor = ctx.getSource().method_44023();
                            // Last entry in the list. The abbreviations are fixed in code with no
                            // free-text zone argument, so adding a zone means adding another
                            // literal child with its own executes that calls setTimeZone.
                            return CommandSaver.setTimeZone(executor, ZoneId.of("Asia/Singapore"));
                            })
                    )
                )
        );
    }
}
