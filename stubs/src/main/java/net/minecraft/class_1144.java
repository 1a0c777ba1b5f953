// Stand-in for Minecraft's SoundManager (class_1144): keeps the playing instances and ticks the tickable ones.
// No audio is produced.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1144 {
    public static final class_1111 field_5592 = new class_1111(class_2960.method_60656("empty"));
    private final Map<class_2960, class_1146> sounds = new HashMap<>();
    private final List<class_1113> playing = new ArrayList<>();

    /** Knows the sound events that the assets/<namespace>/sounds.json files on the class path define (audio files are not read). */
    public class_1144() {
        // Only these two namespaces are read, at construction; the real SoundManager reads every
        // namespace's sounds.json on each resource reload.
        for (String ns : new String[] {"minecraft", "theabyss"}) {
            try {
                Enumeration<URL> files = class_1144.class.getClassLoader().getResources("assets/" + ns + "/sounds.json");
                while (files.hasMoreElements()) {
                    try (var in = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        for (var event : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                            class_1146 set = new class_1146();
                            for (JsonElement sound : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                                String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
                                set.add(new class_1111(name.contains(":") ? class_2960.method_60654(name) : class_2960.method_60655(ns, name)));
                            }
                            sounds.put(class_2960.method_60655(ns, event.getKey()), set);
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("Invalid sounds.json in namespace " + ns + ": " + e);
            }
        }
    }

    public class_1146 method_4869(class_2960 id) {
        return sounds.get(id);
    }

    public void registerSound(class_2960 id, class_1146 set) {
        sounds.put(id, set);
    }

    public void method_4873(class_1113 sound) {
        if (!sound.method_26273()) return;
        sound.method_4783(this);
        playing.add(sound);
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public void method_4881() {
        playing.clear();
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    public List<class_1113> playing() {
        return List.copyOf(playing);
    }

    /** One client tick of the sound system: ticks the tickable sounds and drops the finished ones. */
    public void tick() {
        for (class_1113 sound : List.copyOf(playing)) {
            if (sound instanceof class_1117 t) {
                t.method_16896();
                if (t.method_4793()) playing.remove(sound);
            } else if (!sound.method_4787()) {
                playing.remove(sound);
            }
        }
    }
}
