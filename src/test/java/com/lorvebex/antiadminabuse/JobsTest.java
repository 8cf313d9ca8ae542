/*
 * Runs the mod end to end, one child JVM per test, and checks it only from the outside. start
 * launches the loader's main in the test's own folder, feeds it console lines on standard input,
 * and returns the merged output once the process exits with status 0. sent then picks out the chat
 * lines of one player. Tests that need history call store first, because commands.json has to
 * exist before the process starts. Expected times come either from the stored instants or from
 * Instant.now() for windows counted in minutes.
 */
package com.lorvebex.antiadminabuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs the start (the loader and server stand-ins of stubs/) in a folder of its own, types console
 * lines into it, and reads what the players are sent, what is logged and what lands in commands.json.
 */
class JobsTest {
    /**
     * JUnit makes a fresh empty folder for each test and start uses it as the child's working
     * directory, so no test sees another's commands.json.
     */
    @TempDir
    Path dir;

    private String start(String... lines) throws Exception {
        // Starts a second JVM from the same Java home and class path, so the loader's main gets
        // its own standard input and output. redirectErrorStream folds log lines into the same
        // output.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // The lines are joined without a trailing newline; Scanner still returns the last line.
        server.getOutputStream().write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        // Closing standard input makes the server's hasNextLine loop end. Without it the child
        // never exits and readAllBytes blocks for ever.
        server.getOutputStream().close();
        // This read only returns once the child closes its output, which happens when it exits.
        String output = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A non-zero exit fails the test and shows the whole output as the message.
        assertEquals(0, server.waitFor(), output);
        return output;
    }

    /** The lines sent to a player, without the name in front. */
    private static List<String> sent(String output, String player) {
        // Drops the name and the ": " after it (length + 2). For example, "Alice: Results for
        // player Carl" becomes "Results for player Carl". Lines of other players and log lines are
        // skipped.
        return output.lines().filter(line -> line.startsWith(player + ": ")).map(line -> line.substring(player.length() + 2)).toList();
    }

    private static String uuid(String player) {
        // This gives the same name-based UUID that the server's player object returns, so the keys
        // written by store match the players who join.
        return UUID.nameUUIDFromBytes(player.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Stores "command 0", "command 1", ... of the player at the given times, as a former run would have. */
    private void store(String player, Instant... times) throws IOException {
        List<String> entries = new ArrayList<>();
        // Instant.toString gives ISO-8601 in UTC ending in Z, so two times give "\"t0\": \"command
        // 0\", \"t1\": \"command 1\"".
        for (int i = 0; i < times.length; i++) entries.add("\"" + times[i] + "\": \"command " + i + "\"");
        // Overwrites the whole file with one player's entries.
        Files.writeString(dir.resolve("commands.json"), "{\"" + uuid(player) + "\": {" + String.join(", ", entries) + "}}");
    }

    @Test
    void loadingTheModRegistersAaa() throws Exception {
        String output = start("join Alice", "Alice /aaa timezone PST", "Alice /aaa get", "/aaa nope");
        assertEquals(List.of("Unknown or incomplete command: aaa get"), sent(output, "Alice"));
        // The console has no player to receive the error, so it goes to the log under the command
        // manager's logger name.
        assertTrue(output.contains("class_2170 - Unknown or incomplete command, at: nope"), output);
    }

    @Test
    void playerCommandsAreStoredButNotMsgNorTheConsoles() throws Exception {
        String output = start("join Bob", "Bob /say hi", "Bob /msg Alice secret", "/say from the console");
        String stored = Files.readString(dir.resolve("commands.json"));
        // "Z\": \"say hi\"" checks that the key is an instant ending in Z and that the command is
        // kept without its slash.
        assertTrue(stored.contains(uuid("Bob")) && stored.contains("Z\": \"say hi\""), stored);
        assertFalse(stored.contains("msg") || stored.contains("console"), stored);
        assertTrue(output.contains("Player Bob used: /say hi"), output);
        assertTrue(output.contains("Player used /msg. Did not log."), output);
    }

    @Test
    void joinsAndLeavesAreRecorded() throws Exception {
        String output = start("join Bob", "leave Bob");
        assertTrue(output.contains("Bob joined.") && output.contains("Bob left."), output);
    }

    @Test
    void eachPlayerSeesTimesInTheZoneTheySet() throws Exception {
        store("Carl", Instant.parse("2026-01-01T00:00:00Z"));
        String output = start("join Alice", "join Bob", "join Carl", "Alice /aaa timezone CST", "Bob /aaa timezone CST-CHINA",
                "Alice /aaa get commands Carl", "Bob /aaa get commands Carl");
        // 2026-01-01T00:00Z in a zone six hours behind UTC is 2025-12-31 18:00. Eight hours ahead
        // of UTC, on the next line, it is 08:00. Both zones print as CST.
        assertEquals(List.of("Results for player Carl", "2025-12-31_18:00:00 CST - command 0"), sent(output, "Alice"));
        assertEquals(List.of("Results for player Carl", "2026-01-01_08:00:00 CST - command 0"), sent(output, "Bob"));
    }

    @Test
    void getCommandsGivesAllOldestFirst() throws Exception {
        // The entries are stored newest first, so the sorted output has to reverse them.
        store("Carl", Instant.parse("2026-01-02T00:00:00Z"), Instant.parse("2026-01-01T00:00:00Z"));
        String output = start("join Alice", "join Carl", "Alice /aaa timezone GMT", "Alice /aaa get commands Carl");
        assertEquals(List.of("Results for player Carl", "2026-01-01_00:00:00 GMT - command 1", "2026-01-02_00:00:00 GMT - command 0"),
                sent(output, "Alice"));
    }

    @Test
    void getCommandsWindowKeepsOnlyWhatLiesWithin() throws Exception {
        Instant now = Instant.now();
        // Entries sit 40, 20 and 5 minutes back. The window "30 10" keeps only the 20-minute one
        // (command 1). "10 30" prints its header but finds nothing.
        store("Carl", now.minusSeconds(40 * 60), now.minusSeconds(20 * 60), now.minusSeconds(5 * 60));
        String output = start("join Alice", "join Carl", "Alice /aaa timezone GMT", "Alice /aaa get commands Carl 30 10",
                "Alice /aaa get commands Carl 10 30");
        List<String> alice = sent(output, "Alice");
        assertEquals(3, alice.size(), output);
        assertEquals("Results for player Carl from 10-30 minutes ago:", alice.get(0));
        assertTrue(alice.get(1).endsWith(" - command 1"), output);
        assertEquals("Results for player Carl from 30-10 minutes ago:", alice.get(2));
    }

    @Test
    void getLogsGivesJoinsAndLeavesOldestFirst() throws Exception {
        String output = start("join Alice", "join Bob", "leave Bob", "join Bob", "Alice /aaa timezone GMT", "Alice /aaa get logs Bob");
        List<String> alice = sent(output, "Alice");
        assertEquals("Results for player Bob", alice.get(0));
        // 7 is the length of " GMT - ", so each line keeps only the event text after the time.
        assertEquals(List.of("Bob joined.", "Bob left.", "Bob joined."), alice.subList(1, alice.size()).stream()
                .map(line -> line.substring(line.indexOf(" GMT - ") + 7)).toList());
    }

    @Test
    void getLogsWindowKeepsOnlyWhatLiesWithin() throws Exception {
        // "1 0" covers the last minute and so includes Bob's fresh join. "10 1" starts a minute
        // back, so it finds nothing as long as the run takes under a minute.
        String output = start("join Alice", "join Bob", "Alice /aaa timezone GMT", "Alice /aaa get logs Bob 1 0",
                "Alice /aaa get logs Bob 10 1");
        List<String> alice = sent(output, "Alice");
        assertEquals(3, alice.size(), output);
        assertTrue(alice.get(1).endsWith(" GMT - Bob joined."), output);
        assertEquals("Results for player Bob from 1-10 minutes ago:", alice.get(2));
    }

    @Test
    void getChecksNothingStoredNoZoneTheConsoleAndOfflinePlayers() throws Exception {
        String output = start("join Alice", "join Bob", "Alice /aaa get commands Bob", "Alice /aaa get commands Alice",
                "/aaa get logs Bob", "Alice /aaa get commands Carl");
        // Bob has nothing stored, so no zone is needed. Alice's earlier /aaa command is on record,
        // so her missing zone is reported. The console's request sends Alice nothing. Carl is
        // offline, so the player lookup fails.
        assertEquals(List.of("Results for player Bob", "No commands for player Bob", "Results for player Alice",
                "Please set your time zone with /aaa timezone before using this command!", "No player was found"), sent(output, "Alice"));
        assertFalse(output.contains("error occurred"), output);
    }
}
