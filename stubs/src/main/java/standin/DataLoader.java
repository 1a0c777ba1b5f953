// Part of the stand-in host (no library): loads the recipe and advancement files on the class path
// (data/<namespace>/recipe/<path>.json, data/<namespace>/advancement/<path>.json), as a server does when it starts.
// A recipe is decoded by the codec of the serializer its "type" names; an advancement keeps its criterion names.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1865;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_7923;
import net.minecraft.class_8779;
import net.minecraft.class_8786;

public final class DataLoader {
    private DataLoader() {
    }

    /** Adds every recipe file whose serializer is registered. */
    public static void loadRecipes(class_1863 recipes) {
        files("recipe").forEach((id, json) -> {
            class_1865<?> serializer = class_7923.field_41189.method_10223(class_2960.method_60654(json.get("type").getAsString()));
            if (serializer == null) return; // a type of a mod that is not present
            // As a server does, a recipe that does not decode is reported and left out.
            var decoded = serializer.method_53736().codec().parse(JsonOps.INSTANCE, json);
            decoded.error().ifPresent(error -> System.err.println("Skipping recipe " + id + ": " + error.message()));
            decoded.result().ifPresent(recipe -> recipes.theabyss$add(new class_8786<class_1860<?>>(id, recipe)));
        });
    }

    /** Adds every advancement file, with its criterion names in file order. */
    public static void loadAdvancements(class_2989 advancements) {
        files("advancement").forEach((id, json) ->
                advancements.add(new class_8779(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet()))));
    }

    /** The JSON files of one kind (the directory name, or its older plural), by id. */
    private static Map<class_2960, JsonObject> files(String dir) {
        Map<class_2960, JsonObject> out = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> file : TagLoader.read().entrySet()) {
            String[] parts = file.getKey().split("/", 3);
            if (parts.length < 3 || !parts[2].endsWith(".json") || !(parts[1].equals(dir) || parts[1].equals(dir + "s"))) continue;
            JsonElement json = JsonParser.parseString(new String(file.getValue(), StandardCharsets.UTF_8));
            out.put(class_2960.method_60655(parts[0], parts[2].substring(0, parts[2].length() - ".json".length())), json.getAsJsonObject());
        }
        return out;
    }
}
