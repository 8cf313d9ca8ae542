// Stand-in for Fabric API's CommandRegistrationCallback: the host fires EVENT when it builds its command tree.
// The registry access and the environment are not stood in for and are handed on as null.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event EVENT = new Event();

    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);

    class Event {
        private final List<CommandRegistrationCallback> callbacks = new ArrayList<>();

        public void register(CommandRegistrationCallback callback) {
            callbacks.add(callback);
        }

        public void fire(CommandDispatcher<class_2168> dispatcher) {
            callbacks.forEach(callback -> callback.register(dispatcher, null, null));
        }
    }
}
