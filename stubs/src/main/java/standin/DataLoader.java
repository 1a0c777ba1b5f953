// Part of the stand-in host (no library): loads the recipe and advancement files on the class path
// (data/<namespace>/recipe/<path>.json, data/<namespace>/advancement/<path>.json), as a server does when it starts.
// A recipe is decoded by the codec of the serializer its "type" names; an advancement keeps its criterion names.
// Enchantment files fill the enchantment registry and dimension files add one level each; feature files fill the
// configured and placed feature registries (see below).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1860;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2370;
import net.minecraft.class_2561;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_6796;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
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
        files("advancement").forEach((id, json) -> {
            class_8779 advancement = new class_8779(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
            json.getAsJsonObject("criteria").entrySet().forEach(c -> advancement.theabyss$criteria.put(c.getKey(), c.getValue().getAsJsonObject()));
            advancements.add(advancement);
        });
    }

    /**
     * Puts every enchantment file (data/<namespace>/enchantment/<path>.json) into the enchantment registry, as the
     * data pack would: its description, max_level, slots and its post-attack mob effects; the rest of the definition
     * (supported items, costs) has no reader in the stand-in. An id already there is kept.
     */
    public static void loadEnchantments() {
        class_2370<class_1887> registry = (class_2370<class_1887>) class_5455.HOST.<class_1887>method_30530(class_7924.field_41265);
        files("enchantment").forEach((id, json) -> {
            class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, id);
            if (registry.method_35842(key)) return;
            JsonElement description = json.get("description");
            class_2561 name = description.isJsonPrimitive() ? class_2561.method_43470(description.getAsString())
                    : description.getAsJsonObject().has("translate") ? class_2561.method_43471(description.getAsJsonObject().get("translate").getAsString())
                    : class_2561.method_43470(description.getAsJsonObject().get("text").getAsString());
            class_1887 enchantment = new class_1887(name, json.get("max_level").getAsInt());
            if (json.has("slots")) json.getAsJsonArray("slots").forEach(slot -> enchantment.theabyss$slots.add(slot.getAsString()));
            // Its post-attack effects that apply a mob effect, as the game runs them after a hit.
            JsonObject effects = json.getAsJsonObject("effects");
            if (effects != null && effects.has("minecraft:post_attack")) {
                for (JsonElement each : effects.getAsJsonArray("minecraft:post_attack")) {
                    JsonObject entry = each.getAsJsonObject();
                    JsonObject effect = entry.getAsJsonObject("effect");
                    if (!effect.get("type").getAsString().equals("minecraft:apply_mob_effect")) continue;
                    JsonElement toApply = effect.get("to_apply");
                    class_2960 effectId = class_2960.method_60654(toApply.isJsonArray() ? toApply.getAsJsonArray().get(0).getAsString() : toApply.getAsString());
                    net.minecraft.class_1291 mobEffect = class_7923.field_41174.method_10223(effectId);
                    if (mobEffect == null) throw new IllegalStateException("Enchantment " + id + ": unknown mob effect " + effectId);
                    enchantment.theabyss$postAttack.add(new class_1887.PostAttackEffect(entry.get("enchanted").getAsString(), entry.get("affected").getAsString(),
                            class_7923.field_41174.method_47983(mobEffect), levelBased(effect.get("min_duration")), levelBased(effect.get("max_duration")),
                            levelBased(effect.get("min_amplifier")), levelBased(effect.get("max_amplifier"))));
                }
            }
            registry.method_10272(key, enchantment);
        });
    }

    /** A level-based value: a plain number, or {"type": "minecraft:linear", "base", "per_level_above_first"}. */
    private static float[] levelBased(JsonElement value) {
        if (value.isJsonPrimitive()) return new float[] {value.getAsFloat(), 0.0F};
        JsonObject linear = value.getAsJsonObject();
        if (!linear.get("type").getAsString().equals("minecraft:linear")) throw new IllegalStateException("Unsupported level-based value " + value);
        return new float[] {linear.get("base").getAsFloat(), linear.get("per_level_above_first").getAsFloat()};
    }

    /**
     * Adds one level for every dimension file (data/<namespace>/dimension/<path>.json), keyed by its id, as a server
     * does when it starts. The stand-in levels generate no terrain, so the generator is only checked: its type must
     * be a registered chunk generator (vanilla's own, or a mod's, e.g. theabyss:pocket_cells); the biomes its
     * settings name are not in the stand-in, so it is not decoded further.
     */
    public static void loadDimensions(net.minecraft.server.MinecraftServer server) {
        files("dimension").forEach((id, json) -> {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
            if (server.method_3847(key) != null) return;
            class_2960 generator = class_2960.method_60654(json.getAsJsonObject("generator").get("type").getAsString());
            if (!generator.method_12836().equals("minecraft") && !class_7923.field_41157.method_10250(generator))
                System.err.println("Dimension " + id + ": unknown chunk generator " + generator);
            server.addLevel(new class_3218(server, key));
        });
    }

    /**
     * Puts the configured and placed features (data/<namespace>/worldgen/configured_feature|placed_feature/<path>.json)
     * into their registries, as the data pack would. A configured feature is {"type", "config"}, the config decoded by
     * its type's codec; a placed feature is {"feature", "placement"} and is placed at the spot it is given (the stand-in
     * has no placement modifiers). One that names another is read once that one is in; one that never decodes is
     * reported and left out. An id already there is kept.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadFeatures() {
        VanillaFeatures.register();
        Map<class_5321<?>, JsonObject> pending = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> file : TagLoader.read().entrySet()) {
            String[] parts = file.getKey().split("/", 4);
            if (parts.length < 4 || !parts[1].equals("worldgen") || !parts[3].endsWith(".json")) continue;
            class_5321 registry = parts[2].equals("configured_feature") ? class_7924.field_41239 : parts[2].equals("placed_feature") ? class_7924.field_41245 : null;
            if (registry == null) continue;
            class_2960 id = class_2960.method_60655(parts[0], parts[3].substring(0, parts[3].length() - ".json".length()));
            pending.put(class_5321.method_29179(registry, id), JsonParser.parseString(new String(file.getValue(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        Map<class_5321<?>, String> errors = new LinkedHashMap<>();
        for (boolean progress = true; progress && !pending.isEmpty(); ) {
            progress = false;
            errors.clear();
            for (var it = pending.entrySet().iterator(); it.hasNext(); ) {
                var entry = it.next();
                class_5321 key = entry.getKey();
                class_2370 registry = (class_2370) class_5455.HOST.method_30530(class_5321.method_29180(key.method_41185()));
                if (!registry.method_35842(key)) {
                    JsonObject json = entry.getValue();
                    DataResult<?> decoded = key.method_41185().equals(class_7924.field_41239.method_29177()) ? configured(json)
                            : class_2975.field_24833.parse(JsonOps.INSTANCE, json.get("feature")).map(feature -> new class_6796(feature, List.of()));
                    if (decoded.result().isEmpty()) {
                        errors.put(key, decoded.error().get().message());
                        continue;
                    }
                    registry.method_10272(key, decoded.result().get());
                }
                it.remove();
                progress = true;
            }
        }
        errors.forEach((key, message) -> System.err.println("Skipping feature " + key.method_29177() + ": " + message));
    }

    private static DataResult<class_2975<?, ?>> configured(JsonObject json) {
        class_3031<?> type = class_7923.field_41144.method_10223(class_2960.method_60654(json.get("type").getAsString()));
        if (type == null) return DataResult.error(() -> "Unknown feature type " + json.get("type").getAsString());
        return configured(type, json.get("config"));
    }

    private static <FC extends class_3037> DataResult<class_2975<?, ?>> configured(class_3031<FC> type, JsonElement config) {
        return type.method_28627().parse(JsonOps.INSTANCE, config).map(c -> new class_2975<>(type, c));
    }

    /** The JSON files of one kind (the directory name, or its older plural), by id. */
    private static Map<net.minecraft.class_2248, net.minecraft.class_2248> strippables;

    /** NeoForge's strippables data map (data/<namespace>/data_maps/block/strippables.json): log to stripped block. */
    public static synchronized Map<net.minecraft.class_2248, net.minecraft.class_2248> strippables() {
        if (strippables != null) return strippables;
        strippables = new LinkedHashMap<>();
        files("data_maps").forEach((id, json) -> {
            if (!id.method_12832().equals("block/strippables")) return;
            for (Map.Entry<String, JsonElement> value : json.getAsJsonObject("values").entrySet())
                strippables.put(class_7923.field_41175.method_10223(class_2960.method_60654(value.getKey())),
                        class_7923.field_41175.method_10223(class_2960.method_60654(value.getValue().getAsJsonObject().get("stripped_block").getAsString())));
        });
        return strippables;
    }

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
