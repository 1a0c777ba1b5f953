// Stand-in for Minecraft's Language (class_2477): translation keys to patterns, read from the
// assets/<namespace>/lang/en_us.json files on the class path (minecraft and theabyss).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations;

    protected class_2477(Map<String, String> translations) {
        this.translations = translations;
    }

    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            Map<String, String> map = new HashMap<>();
            for (String ns : new String[] {"minecraft", "theabyss"}) {
                try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Values are stored as read, whereas Minecraft's loader rewrites numeric
                    // format specifiers such as %d into %s form.
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
                } catch (Exception e) {
                    // A broken language file is skipped: its keys show as themselves.
                }
            }
            instance = new class_2477(map);
        }
        return instance;
    }

    /** setInstance. */
    public static synchronized void method_10518(class_2477 language) { instance = language; }

    public String method_4679(String key) { return method_48307(key, key); }
    public String method_48307(String key, String fallback) { return translations.getOrDefault(key, fallback); }
    public boolean method_4678(String key) { return translations.containsKey(key); }
}
