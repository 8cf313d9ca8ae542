// Stand-in for Minecraft's command source: the player who runs a command, or none for the console, and the
// server's player list.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;
    final class_3324 players;

    public class_2168(class_3222 player, class_3324 players) {
        this.player = player;
        this.players = players;
    }

    public Object method_9228() {
        return player;
    }

    public class_3222 method_44023() {
        return player;
    }
}
