// Stand-in for Fabric API's BiomeModifications: named modifications (phase, biome selector, what to add); apply runs
// them for one biome and returns what they added to it.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_1311;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_6796;

public final class BiomeModifications {
    private static final List<Modification> MODIFICATIONS = new ArrayList<>();

    private final class_2960 id;

    private BiomeModifications(class_2960 id) {
        this.id = id;
    }

    public static BiomeModifications create(class_2960 id) {
        return new BiomeModifications(id);
    }

    public BiomeModifications add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<ModificationContext> modifier) {
        MODIFICATIONS.add(new Modification(id, phase, selector, modifier));
        return this;
    }

    /** Runs every modification that selects the biome, phase by phase, and returns what they added. */
    public static ModificationContext apply(BiomeSelectionContext biome) {
        // The context starts empty and only records what the modifiers add, unlike Fabric API,
        // where modifiers change the biome's own generation and spawn settings.
        ModificationContext context = new ModificationContext();
        MODIFICATIONS.stream()
                .sorted(Comparator.comparing(Modification::phase))
                .filter(modification -> modification.selector().test(biome))
                .forEach(modification -> modification.modifier().accept(context));
        return context;
    }

    public static List<Modification> all() {
        return List.copyOf(MODIFICATIONS);
    }

    public record Modification(class_2960 id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<ModificationContext> modifier) {
    }

    public static final class ModificationContext {
        private final GenerationSettingsContext generation = new GenerationSettingsContext();
        private final SpawnSettingsContext spawns = new SpawnSettingsContext();

        public GenerationSettingsContext getGenerationSettings() {
            return generation;
        }

        public SpawnSettingsContext getSpawnSettings() {
            return spawns;
        }
    }

    public static final class GenerationSettingsContext {
        public final List<Feature> features = new ArrayList<>();

        public void addFeature(class_2893.class_2895 step, class_5321<class_6796> feature) {
            features.add(new Feature(step, feature));
        }
    }

    public record Feature(class_2893.class_2895 step, class_5321<class_6796> feature) {
    }

    public static final class SpawnSettingsContext {
        public final List<Spawn> spawns = new ArrayList<>();

        public void addSpawn(class_1311 group, class_5483.class_1964 spawn) {
            spawns.add(new Spawn(group, spawn));
        }
    }

    public record Spawn(class_1311 group, class_5483.class_1964 spawn) {
    }
}
