/*
 * Holds a weighted table of monster room mobs in two stages. load fills WEIGHTS with raw ids from
 * the mod's JSON and drops any cached result. The first pick afterwards resolves those ids against
 * the entity registry, caches the list and the weight sum, and then rolls across the mob weights
 * followed by a fixed vanilla share. load must run before pick for any entries to appear, and
 * calling it again forces re-resolution.
 */
package net.valronia.theabyss.fabric.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_6008;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

/**
 * A Fabric analogue of the NeoForge {@code monster_room_mobs} data map: reads
 * the same JSON, with each entry's {@code weight}.
 */
public final class FabricMonsterRoomMobs {
    private static final String FILE = "data/neoforge/data_maps/entity_type/monster_room_mobs.json";

    /**
     * Weight left to vanilla's own pick.
     */
    private static final int VANILLA_WEIGHT = 400;

    /**
     * A LinkedHashMap keeps the file's entry order, which is also the order the roll walks
     * through.
     */
    private static final Map<class_2960, Integer> WEIGHTS = new LinkedHashMap<>();
    /**
     * Volatile publication of the list comes after total is written, so a thread that sees the
     * list also sees its matching total.
     */
    private static volatile @Nullable List<class_6008.class_6010<class_1299<?>>> resolved;
    private static int total;

    private FabricMonsterRoomMobs() {}

    /**
     * Reads the data map from the mod's files and drops the resolved mobs.
     */
    public static void load() {
        // Clearing first means a reload replaces entries instead of merging them, and nulling
        // resolved makes the next pick resolve the new ids.
        WEIGHTS.clear();
        resolved = null;
        FabricLoader.getInstance().getModContainer("theabyss")
            .flatMap(mod -> mod.findPath(FILE))
            .ifPresent(FabricMonsterRoomMobs::read);
    }

    private static void read(Path file) {
        JsonObject json;
        try {
            json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        // Each key under values is an entity id, and its value must be an object with an integer
        // weight.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("values").entrySet()) {
            WEIGHTS.put(class_2960.method_60654(entry.getKey()),
                entry.getValue().getAsJsonObject().get("weight").getAsInt());
        }
    }

    /**
     * Draws a mob from the map, or {@code null} when the data map is empty or
     * the roll falls to vanilla's share.
     */
    public static @Nullable class_1299<?> pick(class_5819 random) {
        List<class_6008.class_6010<class_1299<?>>> mobs = resolved;
        if (mobs == null) {
            List<class_6008.class_6010<class_1299<?>>> list = new ArrayList<>();
            int sum = 0;
            for (Map.Entry<class_2960, Integer> entry : WEIGHTS.entrySet()) {
                // Ids are checked only here, on the first pick, so a nonexistent entity fails at
                // generation time rather than at load.
                class_1299<?> type = class_7923.field_41177.method_17966(entry.getKey())
                    .orElseThrow(() -> new IllegalStateException(
                        "Nonexistent entity " + entry.getKey() + " in monster room mobs"));
                list.add(class_6008.method_34980(type, entry.getValue()));
                sum += entry.getValue();
            }
            total = sum;
            mobs = list;
            resolved = list;
        }
        // An empty table returns before rolling, so the random source is not advanced.
        if (mobs.isEmpty()) {
            return null;
        }
        // Example: weights a=100 and b=50 give total 150, so the roll falls in 0 to 549. Rolls 0
        // to 99 pick a, 100 to 149 pick b, and 150 to 549 (400 of 550) fall to vanilla.
        int roll = random.method_43048(VANILLA_WEIGHT + total);
        for (class_6008.class_6010<class_1299<?>> mob : mobs) {
            roll -= mob.method_34979().method_34976();
            if (roll < 0) {
                return mob.comp_2542();
            }
        }
        // Reaching this line means the roll landed in the trailing vanilla share.
        return null;
    }
}
