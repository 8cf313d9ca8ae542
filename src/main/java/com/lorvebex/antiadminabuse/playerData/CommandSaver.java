package com.lorvebex.antiadminabuse.playerData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.text2speech.Narrator;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/**
 * All maps are keyed by method_5667; inner maps map an Instant.toString() timestamp to text.
 */
public class CommandSaver {
    /**
     * Only this map is read and written by loadData and saveData.
     */
    private static final Map<UUID, Map<String, String>> Commands = new HashMap<>();
    private static final Map<UUID, Map<String, String>> Logs = new HashMap<>();
    /**
     * Held only in memory and never written to SAVE_FILE.
     */
    private static final Map<UUID, ZoneId> timeZones = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Relative path, resolved against the process working directory.
     */
    private static final Path SAVE_FILE = Paths.get("commands.json");

    // Load saved commands from file
    public static void loadData() {
        if (Files.exists(SAVE_FILE)) {
            try (Reader reader = Files.newBufferedReader(SAVE_FILE)) {
                Type type = new TypeToken<Map<UUID, Map<String, String>>>() {}.getType();
                Map<UUID, Map<String, String>> loadedData = GSON.fromJson(reader, type);

                // Gson returns null for an empty file; the current map is then kept.
                if (loadedData != null) {
                    // Replaces rather than merges, so the map matches the file after each load.
                    Commands.clear();
                    Commands.putAll(loadedData);
                }
            } catch (IOException e) {
                // Only I/O errors are caught; a Gson parse error is unchecked and reaches the
                // caller.
                Narrator.LOGGER.error("Failed to load saved command data!", e);
            }
        }
    }

    // Save commands to file
    public static void saveData() {
        // The writer truncates the file, so the whole map is rewritten on every save.
        try (Writer writer = Files.newBufferedWriter(SAVE_FILE)) {
            GSON.toJson(Commands, writer);
        } catch (IOException e) {
            Narrator.LOGGER.error("Failed to save command data!", e);
        }
    }

    public static void command(class_3222 player, String command) {
        // Reloading first means the new entry is added to what is on disk before the full map is
        // saved back.
        loadData();

        Map<String, String> times = Commands.computeIfAbsent(player.method_5667(), k -> new HashMap<>());
        // UTC ISO-8601 text; two entries in the same instant share a key and the later one
        // replaces the earlier.
        String time = Instant.now().toString();

        times.put(time, command);

        Narrator.LOGGER.info("Player " + player.method_5477().method_54160() + " used: /" + command);
        saveData();
    }

    public static void log(class_3222 player, String log) {
        loadData();

        Map<String, String> logs = Logs.computeIfAbsent(player.method_5667(), k -> new HashMap<>());
        String time = Instant.now().toString();

        logs.put(time, log);

        Narrator.LOGGER.info("Player " + player.method_5477().method_54160() + " used: /" + log);
        saveData();
    }

    /**
     * Timestamps are shown in user's zone; entries belong to player. The missing-entries message
     * is returned before the zone is checked.
     */
    public static String getCommandsForPlayer(class_3222 user, class_3222 player) {
        loadData();
        Map<String, String> times = Commands.get(player.method_5667());
        if (times == null) return "No commands for player " + player.method_5477().method_54160();

        ZoneId userZone = getTimeZone(user);
        if (userZone == null) return "Please set your time zone with /aaa timezone before using this command!";

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss z");
        StringBuilder builder = new StringBuilder();
        // Entries are ordered by their key strings.
        times.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> {
                    Instant instant = Instant.parse(entry.getKey());
                    ZonedDateTime localTime = instant.atZone(userZone);
                    builder.append(localTime.format(formatter)).append(" - ").append(entry.getValue()).append("\n");
                });
        return builder.toString();
    }

    /**
     * Keeps entries with startCutoff <= time < endCutoff. For example, 30 and 10 keep entries from
     * 30 minutes ago up to, but not including, 10 minutes ago. If startsMinutesAgo <=
     * endsMinutesAgo, nothing matches and "" is returned.
     */
    public static String getCommandsForPlayer(class_3222 user, class_3222 player, int startsMinutesAgo, int endsMinutesAgo) {
        loadData();
        Map<String, String> times = Commands.get(player.method_5667());
        if (times == null) return "No commands for player " + player.method_5477().method_54160();

        Instant now = Instant.now();
        // The 60L makes the multiplication long, so large minute counts cannot overflow int.
        Instant startCutoff = now.minusSeconds(startsMinutesAgo * 60L);
        Instant endCutoff = now.minusSeconds(endsMinutesAgo * 60L);

        ZoneId userZone = getTimeZone(user);
        if (userZone == null) return "Please set your time zone with /aaa timezone before using this command!";

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss z");
        StringBuilder builder = new StringBuilder();

        times.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> {
                    Instant entryTime = Instant.parse(entry.getKey());
                    boolean keep = !entryTime.isBefore(startCutoff) && entryTime.isBefore(endCutoff);

                    System.out.println("Entry: " + entryTime + ", Keep: " + keep + " | Range: " + startCutoff + " → " + endCutoff);

                    if (keep) {
                        ZonedDateTime localTime = entryTime.atZone(userZone);
                        builder.append(localTime.format(formatter)).append(" - ").append(entry.getValue()).append("\n");
                    }
                });

        return builder.toString();
    }

    public static String getLogsForPlayer(class_3222 user, class_3222 player) {
        loadData();
        Map<String, String> logs = Logs.get(player.method_5667());
        if (logs == null) return "No logs for player " + player.method_5477().method_54160();

        ZoneId userZone = getTimeZone(user);
        if (userZone == null) return "Please set your time zone with /aaa timezone before using this command!";

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss z");
        StringBuilder builder = new StringBuilder();
        logs.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> {
                    Instant instant = Instant.parse(entry.getKey());
                    ZonedDateTime localTime = instant.atZone(userZone);
                    builder.append(localTime.format(formatter)).append(" - ").append(entry.getValue()).append("\n");
                });
        return builder.toString();
    }

    public static String getLogsForPlayer(class_3222 user, class_3222 player, int startsMinutesAgo, int endsMinutesAgo) {
        loadData();
        Map<String, String> logs = Logs.get(player.method_5667());
        if (logs == null) return "No logs for player " + player.method_5477().method_54160();

        Instant now = Instant.now();
        Instant startCutoff = now.minusSeconds(startsMinutesAgo * 60L);
        Instant endCutoff = now.minusSeconds(endsMinutesAgo * 60L);

        ZoneId userZone = getTimeZone(user);
        if (userZone == null) return "Please set your time zone with /aaa timezone before using this command!";

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss z");
        StringBuilder builder = new StringBuilder();

        logs.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> {
                    Instant entryTime = Instant.parse(entry.getKey());
                    boolean keep = !entryTime.isBefore(startCutoff) && entryTime.isBefore(endCutoff);

                    System.out.println("Entry: " + entryTime + ", Keep: " + keep + " | Range: " + startCutoff + " → " + endCutoff);

                    if (keep) {
                        ZonedDateTime localTime = entryTime.atZone(userZone);
                        builder.append(localTime.format(formatter)).append(" - ").append(entry.getValue()).append("\n");
                    }
                });

        return builder.toString();
    }

    /**
     * Overwrites any earlier zone and always returns 0.
     */
    public static int setTimeZone(class_3222 player, ZoneId zone) {
        timeZones.put(player.method_5667(), zone);
        return 0;
    }

    /**
     * Null until setTimeZone has been called for this player.
     */
    public static ZoneId getTimeZone(class_3222 player) {
        return timeZones.get(player.method_5667());
    }


}
