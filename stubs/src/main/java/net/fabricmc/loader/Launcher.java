// Stand-in for Fabric Loader: it reads fabric.mod.json from the class path, hands its mixin configs to Sponge
// Mixin, loads Minecraft's and the mod's classes through Mixin's transformer, calls each main entrypoint's
// onInitialize, then runs the stand-in server.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launcher extends ClassLoader {
    static IMixinTransformer transformer;

    private Launcher() {
        super(Launcher.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(getParentResource("fabric.mod.json"))).getAsJsonObject();
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);

        Launcher loader = new Launcher();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString(), true, loader).getConstructor().newInstance()).onInitialize();
        }
        ((Runnable) Class.forName("net.minecraft.StandInServer", true, loader).getConstructor().newInstance()).run();
    }

    static InputStream getParentResource(String name) {
        return Launcher.class.getClassLoader().getResourceAsStream(name);
    }

    /** Minecraft's and the mod's classes are loaded here, child-first, so that Mixin can transform them. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("net.minecraft.") && !name.startsWith("com.lorvebex.")) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try (InputStream in = getParentResource(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
