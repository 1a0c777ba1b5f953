/*
 * Decides whether an arcane workbench is powered by checking four block positions two blocks out
 * diagonally on the same level; each must hold a pillar block entity that reports charged.
 * arcaneOf runs the same offsets backwards, so a pillar can find the workbench it serves.
 */
package net.valronia.theabyss.station;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.valronia.theabyss.block.entity.AbyssalEnergeticaBlockEntity;
import net.valronia.theabyss.init.TheabyssModBlocks;

import org.jspecify.annotations.Nullable;

// Powered = all four corner pillars charged.
public final class ArcanePower {
    /**
     * Each pair is an x, z offset from the workbench; Y is unchanged. The four offsets mark the
     * corners of a 5×5 square.
     */
    public static final int[][] CORNERS = {{-2, -2}, {2, -2}, {2, 2}, {-2, 2}};

    private ArcanePower() {
    }

    public static boolean powered(class_1922 level, class_2338 arcane) {
        for (int[] c : CORNERS) {
            class_2586 be = level.method_8321(arcane.method_10069(c[0], 0, c[1]));
            if (!(be instanceof AbyssalEnergeticaBlockEntity pillar) || !pillar.charged()) return false;
        }
        return true;
    }

    // The arcane workbench this pillar stands at a corner of (null if none).
    @Nullable
    public static class_2338 arcaneOf(class_1922 level, class_2338 pillar) {
        for (int[] c : CORNERS) {
            // Negating the offset turns workbench-to-pillar into pillar-to-workbench. A pillar at
            // workbench + (2, -2) checks pillar + (-2, 2), and the first workbench found in
            // CORNERS order wins.
            class_2338 at = pillar.method_10069(-c[0], 0, -c[1]);
            if (level.method_8320(at).method_27852(TheabyssModBlocks.ARCANE_WORKBENCH.get())) return at;
        }
        return null;
    }
}
