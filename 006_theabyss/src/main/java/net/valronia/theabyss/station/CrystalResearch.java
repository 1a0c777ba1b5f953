/*
 * Lists the eight researchable crystal ores, each paired with lambdas that read and write its own
 * boolean research field in the player variables. Callers can therefore check or grant research by
 * iterating ALL or looking up a stack with of, instead of naming each field.
 */
package net.valronia.theabyss.station;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.network.TheabyssModVariables;

// The researchable crystal ores, each with its research flag in the player variables.
public final class CrystalResearch {
    /**
     * id is a short key; ore is supplied lazily, so the item is resolved when is runs rather than
     * when ALL is built. known and set get and assign this crystal's research flag.
     */
    public record Crystal(String id, Supplier<class_1792> ore,
            Function<TheabyssModVariables.PlayerVariables, Boolean> known,
            BiConsumer<TheabyssModVariables.PlayerVariables, Boolean> set) {
        public boolean is(class_1799 stack) {
            // An empty stack never matches, even if the supplier would return an item.
            return !stack.method_7960() && stack.method_31574(ore.get());
        }
    }

    /**
     * of scans this list in order and returns the first entry whose ore item matches.
     */
    public static final List<Crystal> ALL = List.of(
            new Crystal("crimson", () -> TheabyssModBlocks.CRIMSON_CRYSTAL_ORE.get().method_8389(),
                    v -> v.CrimsonCrystalResearch, (v, b) -> v.CrimsonCrystalResearch = b),
            new Crystal("warped", () -> TheabyssModBlocks.WARPED_CRYSTAL_ORE.get().method_8389(),
                    v -> v.WarpedCrystalResearch, (v, b) -> v.WarpedCrystalResearch = b),
            new Crystal("frost", () -> TheabyssModBlocks.FROST_CRYSTAL_ORE.get().method_8389(),
                    v -> v.FrostCrystalResearch, (v, b) -> v.FrostCrystalResearch = b),
            new Crystal("abyss", () -> TheabyssModBlocks.ABYSS_CRYSTAL_ORE.get().method_8389(),
                    v -> v.AbyssCrystalResearch, (v, b) -> v.AbyssCrystalResearch = b),
            new Crystal("hollow", () -> TheabyssModBlocks.HOLLOW_CRYSTAL_ORE.get().method_8389(),
                    v -> v.HollowCrystalResearch, (v, b) -> v.HollowCrystalResearch = b),
            new Crystal("ender", () -> TheabyssModBlocks.ENDER_CRYSTAL_ORE.get().method_8389(),
                    v -> v.EnderCrystalResearch, (v, b) -> v.EnderCrystalResearch = b),
            new Crystal("caverna", () -> TheabyssModBlocks.CAVERNA_CRYSTAL_ORE.get().method_8389(),
                    v -> v.CavernaCrystalResearch, (v, b) -> v.CavernaCrystalResearch = b),
            new Crystal("aurel", () -> TheabyssModBlocks.AUREL_CRYSTAL_ORE.get().method_8389(),
                    v -> v.AurelCrystalResearch, (v, b) -> v.AurelCrystalResearch = b));

    private CrystalResearch() {
    }

    /**
     * Returns null when no crystal matches, including for an empty stack, so callers must handle
     * that case.
     */
    public static Crystal of(class_1799 stack) {
        for (Crystal c : ALL) {
            if (c.is(stack)) return c;
        }
        return null;
    }
}
