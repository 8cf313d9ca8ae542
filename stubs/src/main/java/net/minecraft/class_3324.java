// Stand-in for Minecraft's player list: the players online, by name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3324 {
    private final Map<String, class_3222> players = new HashMap<>();

    public void onPlayerConnect(class_2535 connection, class_3222 player, class_8792 clientData) {
        players.put(player.method_5477().method_54160(), player);
    }

    public void remove(class_3222 player) {
        players.values().remove(player);
    }

    public class_3222 getPlayer(String name) {
        // This lookup needs the exact case of the name, whereas Minecraft's player list ignores
        // case.
        return players.get(name);
    }
}
