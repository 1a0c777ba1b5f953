/*
 * Locates the mod's container and gathers every JSON file in the biome-modifier directory across
 * all of its root paths into a map keyed by file stem. It then turns each file into one Fabric
 * biome modification in the ADDITIONS phase. Biome selection, feature keys, step and spawners are
 * all decoded up front. The registered lambdas only copy those values into each selected biome's
 * generation or spawn settings later. A malformed file throws an IllegalStateException during
 * register instead of being skipped.
 */
package net.valronia.theabyss.fabric.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Registers the NeoForge biome modifiers through Fabric's biome API, reading
 * the same JSON files (`data/theabyss/neoforge/biome_modifier`).
 */
public final class FabricBiomeModifiers {
    private static final String DIRECTORY = "data/theabyss/neoforge/biome_modifier";
    /**
     * Accepts either a list of spawner entries or a single bare entry. Decoding a single object
     * wraps it with List.of, so one entry becomes a one-element list. Encoding writes a
     * one-element list back as a bare object and any other size as an array.
     */
    private static final Codec<List<class_5483.class_1964>> SPAWNERS = Codec.either(
        class_5483.class_1964.field_24681.listOf(), class_5483.class_1964.field_24681).xmap(
            either -> either.map(Function.identity(), List::of),
            list -> list.size() == 1 ? Either.right(list.get(0)) : Either.left(list));

    private FabricBiomeModifiers() {}

    public static void register() {
        ModContainer mod = FabricLoader.getInstance().getModContainer("theabyss")
            .orElseThrow(() -> new IllegalStateException("The Abyss mod container is missing"));

        // The TreeMap makes registration run in alphabetical order of file stem. With putIfAbsent,
        // the first root listing a given name wins; for example, a.json found in two roots keeps
        // the first root's file.
        Map<String, Path> files = new TreeMap<>();
        for (Path root : mod.getRootPaths()) {
            Path directory = root.resolve(DIRECTORY);
            // Roots without the directory are skipped, so a mod with no modifier files registers
            // nothing and raises no error.
            if (!Files.isDirectory(directory)) {
                continue;
            }
            // try-with-resources closes the directory stream, and a listing failure is rethrown
            // with the directory named.
            try (Stream<Path> stream = Files.list(directory)) {
                stream.forEach(file -> {
                    String name = file.getFileName().toString();
                    if (name.endsWith(".json")) {
                        // The .json suffix is removed, so foo.json becomes the key foo, which
                        // later becomes the modifier id theabyss:foo.
                        files.putIfAbsent(name.substring(0, name.length() - ".json".length()), file);
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException("Cannot list the biome modifiers in " + directory, e);
            }
        }

        files.forEach(FabricBiomeModifiers::register);
    }

    private static void register(String name, Path file) {
        JsonObject json;
        try {
            // RuntimeException is caught alongside IOException, so invalid JSON, or JSON that is
            // not an object, is also reported with the file path.
            json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read the biome modifier " + file, e);
        }

        class_2960 id = class_2960.method_60655("theabyss", name);
        // Biomes are resolved before the type is examined, so a missing or unsupported biomes
        // value fails for every modifier type.
        Predicate<BiomeSelectionContext> biomes = biomes(json.get("biomes"), id);
        String type = json.get("type").getAsString();

        switch (type) {
            case "neoforge:add_features" -> {
                // The step is decoded with its codec, and a decode error becomes an
                // IllegalStateException naming the modifier id.
                class_2893.class_2895 step = class_2893.class_2895.field_37680
                    .parse(JsonOps.INSTANCE, json.get("step"))
                    .getOrThrow(error -> new IllegalStateException("Biome modifier " + id + ": " + error));
                // Feature keys are built once here, outside the lambda, and the same list is
                // reused for every selected biome.
                List<class_5321<class_6796>> features = new ArrayList<>();
                for (class_2960 feature : ids(json.get("features"), id)) {
                    features.add(class_5321.method_29179(class_7924.field_41245, feature));
                }
                // Each file registers under its own id, and the lambda runs once for each biome
                // the predicate selects.
                BiomeModifications.create(id).add(ModificationPhase.ADDITIONS, biomes,
                    context -> {
                        for (class_5321<class_6796> feature : features) {
                            context.getGenerationSettings().addFeature(step, feature);
                        }
                    });
            }
            case "neoforge:add_spawns" -> {
                List<class_5483.class_1964> spawners = SPAWNERS
                    .parse(JsonOps.INSTANCE, json.get("spawners"))
                    .getOrThrow(error -> new IllegalStateException("Biome modifier " + id + ": " + error));
                BiomeModifications.create(id).add(ModificationPhase.ADDITIONS, biomes,
                    context -> {
                        for (class_5483.class_1964 spawner : spawners) {
                            // Each spawner is added under the category its own entity type returns
                            // from method_5891, so one file can feed several spawn groups.
                            context.getSpawnSettings().addSpawn(spawner.field_9389.method_5891(), spawner);
                        }
                    });
            }
            // Unknown modifier types stop registration instead of being ignored.
            default -> throw new IllegalStateException("Unknown biome modifier type " + type + " in " + id);
        }
    }

    /**
     * The biomes of a modifier: a {@code #tag} or a plain biome holder set.
     */
    private static Predicate<BiomeSelectionContext> biomes(JsonElement element, class_2960 modifier) {
        // A string starting with # selects a biome tag: for example, #theabyss:foo becomes the tag
        // theabyss:foo once substring(1) drops the prefix.
        if (element != null && element.isJsonPrimitive() && element.getAsString().startsWith("#")) {
            return BiomeSelectors.tag(class_6862.method_40092(class_7924.field_41236,
                class_2960.method_60654(element.getAsString().substring(1))));
        }
        List<class_5321<class_1959>> keys = new ArrayList<>();
        for (class_2960 biome : ids(element, modifier)) {
            keys.add(class_5321.method_29179(class_7924.field_41236, biome));
        }
        return BiomeSelectors.includeByKey(keys);
    }

    private static List<class_2960> ids(JsonElement element, class_2960 modifier) {
        List<class_2960> ids = new ArrayList<>();
        // Only a plain string without # or an array is accepted here. A # string passed as
        // features therefore reaches the error branch, because tags are only handled by biomes.
        if (element != null && element.isJsonPrimitive() && !element.getAsString().startsWith("#")) {
            ids.add(class_2960.method_60654(element.getAsString()));
        } else if (element != null && element.isJsonArray()) {
            for (JsonElement entry : element.getAsJsonArray()) {
                ids.add(class_2960.method_60654(entry.getAsString()));
            }
        } else {
            // Null, a missing field, an object, or a leftover # string all end here.
            throw new IllegalStateException("Unsupported holder set " + element + " in biome modifier " + modifier);
        }
        return ids;
    }
}
