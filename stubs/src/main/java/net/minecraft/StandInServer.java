// Stand-in for the Minecraft server: it builds the command manager and the player list, then reads its console,
// standard input, until it ends: "join NAME", "leave NAME", "NAME /command" run by that online player, or
// "/command" run by the console.
package net.minecraft;

import java.util.Scanner;

public class StandInServer implements Runnable {
    private final class_2170 commands = new class_2170();
    private final class_3324 players = new class_3324();

    @Override
    public void run() {
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String line = console.nextLine().trim();
            String[] words = line.split(" ", 2);
            if (line.startsWith("/")) {
                execute(null, line);
            } else if (words.length == 2 && words[0].equals("join")) {
                players.onPlayerConnect(null, new class_3222(words[1]), null);
            } else if (words.length == 2 && words[0].equals("leave") && players.getPlayer(words[1]) != null) {
                players.remove(players.getPlayer(words[1]));
            } else if (words.length == 2 && words[1].startsWith("/") && players.getPlayer(words[0]) != null) {
                execute(players.getPlayer(words[0]), words[1]);
            } else if (!line.isEmpty()) {
                System.out.println("Not understood, or the player is not online: " + line);
            }
        }
    }

    private void execute(class_3222 player, String line) {
        String command = line.substring(1);
        commands.execute(commands.getDispatcher().parse(command, new class_2168(player, players)), command);
    }
}
