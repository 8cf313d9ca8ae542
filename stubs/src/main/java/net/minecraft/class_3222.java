// Stand-in for Minecraft's server player: a name, a UUID made from it, and the messages it is sent, printed to
// the console with the player's name in front of each line.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 {
    private final String name;

    public class_3222(String name) {
        this.name = name;
    }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public void method_43496(class_2561 message) {
        message.method_54160().lines().forEach(line -> System.out.println(name + ": " + line));
    }
}
