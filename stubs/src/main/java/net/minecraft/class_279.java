// Stand-in for Minecraft's PostEffectProcessor / PostChain (class_279): the targets and passes its json file names (each
// pass's program read from shaders/program/), and a pass count; no shaders run.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_279 implements AutoCloseable {
    private final Map<String, class_276> targets = new HashMap<>();
    private final class_2960 id;
    private final class_276 mainTarget;
    private final List<class_283> field_1497 = new ArrayList<>();

    public class_279(class_1060 textureManager, class_3300 resourceManager, class_276 mainTarget, class_2960 id) throws java.io.IOException {
        this.mainTarget = mainTarget;
        this.id = id;
        this.width = mainTarget.field_1482;
        this.height = mainTarget.field_1481;
        JsonObject json = class_5944.readJson(resourceManager, id).getAsJsonObject();
        if (json.has("targets")) for (JsonElement target : json.getAsJsonArray("targets")) {
            String name = target.isJsonObject() ? target.getAsJsonObject().get("name").getAsString() : target.getAsString();
            // Sizes given in a target object are ignored, and every target takes the main target's
            // size (at least 1); the game honours width and height and refuses a repeated name,
            // which here replaces the earlier target.
            targets.put(name, new class_6367(Math.max(1, width), Math.max(1, height), true, false));
        }
        for (JsonElement element : json.getAsJsonArray("passes")) {
            JsonObject pass = element.getAsJsonObject();
            for (String key : new String[] {"intarget", "outtarget"}) {
                String target = pass.get(key).getAsString();
                if (!target.equals("minecraft:main") && !targets.containsKey(target)) throw new IOException(id + ": " + key + " '" + target + "' does not exist");
            }
            if (pass.has("auxtargets")) for (JsonElement aux : pass.getAsJsonArray("auxtargets")) {
                // An auxiliary id that names no target is a texture under textures/effect/.
                String target = aux.getAsJsonObject().get("id").getAsString().replace(":depth", "");
                class_2960 texture = class_2960.method_60654(target).method_45134(path -> "textures/effect/" + path + ".png");
                if (!target.equals("minecraft:main") && !targets.containsKey(target) && resourceManager.method_14486(texture).isEmpty())
                    throw new IOException(id + ": render target or texture '" + target + "' does not exist");
            }
            field_1497.add(new class_283(new class_280(resourceManager, pass.get("name").getAsString())));
        }
    }

    public class_2960 id() {
        return id;
    }
    private int width;
    private int height;
    private int renders;

    public void method_1259(int width, int height) {
        this.width = width;
        this.height = height;
        for (class_276 target : targets.values()) target.method_1234(width, height, false);
    }

    /**
     * Counts calls only; unlike the game, no pass runs and tickDelta is unused.
     */
    public void method_1258(float tickDelta) {
        renders++;
    }

    /** getTempTarget: a target the chain's file declares, or null. */
    public class_276 method_1264(String name) {
        return targets.get(name);
    }

    public int renders() {
        return renders;
    }

    @Override
    public void close() {
    }
}
