// Stand-in for Fabric Loader: reads fabric.mod.json and runs the mod's entrypoints.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/** The loader: one mod, described by the fabric.mod.json on the class path. */
public final class ModLoader {
    private static JsonObject modJson;
    private static boolean loaded;

    private ModLoader() {
    }

    /** The fabric.mod.json on the class path. */
    static synchronized JsonObject modJson() {
        if (modJson == null) {
            try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
                if (in == null) {
                    throw new IllegalStateException("No fabric.mod.json on the class path");
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    modJson = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read fabric.mod.json", e);
            }
        }
        return modJson;
    }

    /** The strings in the array under the given key, such as "mixins"; none if the key is absent. */
    static List<String> names(JsonObject object, String key) {
        List<String> names = new ArrayList<>();
        JsonArray array = object.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement element : array) {
                names.add(element.getAsString());
            }
        }
        return names;
    }

    /** Makes one instance, with its no-arg constructor, of each class named under entrypoints[key]. */
    public static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        if (entrypoints == null) {
            return instances;
        }
        for (String name : names(entrypoints, key)) {
            try {
                Class<?> entrypoint = Class.forName(name, true, ModLoader.class.getClassLoader());
                instances.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name + " for " + key, e);
            }
        }
        return instances;
    }

    /** Runs every main entrypoint, then every client one; only the first call does anything. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (ModInitializer initializer : entrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        for (ClientModInitializer initializer : entrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
    }
}
