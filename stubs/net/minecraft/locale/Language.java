// Stand-in for Minecraft's Language: English texts read from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.ClasspathResources;

public final class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    private Language() {
        // The English file of every namespace is read, unlike the game's default Language, which
        // loads only its own.
        ClasspathResources.listJson("assets", "lang").forEach((id, json) -> {
            if (id.getPath().equals("en_us")) {
                json.getAsJsonObject().entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
            }
        });
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
