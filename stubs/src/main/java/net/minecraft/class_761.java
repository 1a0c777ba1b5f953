// Stand-in for Minecraft's WorldRenderer / LevelRenderer (class_761): remembers which sections were asked to rebuild.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_761 {
    private final Set<Long> dirtySections = new HashSet<>();
    private int reloads;

    /** drawBox: the twelve edges of the box as line vertices. */
    public static void method_22982(class_4587 matrices, class_4588 vertices, class_238 box, float r, float g, float b, float a) {
        method_3258(matrices, vertices, box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324, r, g, b, a);
    }

    public static void method_3258(class_4587 matrices, class_4588 vertices, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        double[][] c = {{x1, y1, z1}, {x2, y1, z1}, {x2, y1, z2}, {x1, y1, z2}, {x1, y2, z1}, {x2, y2, z1}, {x2, y2, z2}, {x1, y2, z2}};
        int[][] edges = {{0, 1}, {1, 2}, {2, 3}, {3, 0}, {4, 5}, {5, 6}, {6, 7}, {7, 4}, {0, 4}, {1, 5}, {2, 6}, {3, 7}};
        for (int[] e : edges) {
            for (int i : e) {
                // Every vertex gets normal (0, 1, 0); the game's normals follow each edge.
                vertices.method_56824(matrices.method_23760(), (float) c[i][0], (float) c[i][1], (float) c[i][2]).method_22915(r, g, b, a).method_22914(0.0F, 1.0F, 0.0F);
            }
        }
    }

    /**
     * Only counts calls; the game's reload rebuilds all section render data.
     */
    public void method_3279() {
        reloads++;
    }

    public void method_8571(int x, int y, int z) {
        dirtySections.add(class_4076.method_18685(x, y, z));
    }

    public int reloads() {
        return reloads;
    }

    public Set<Long> dirtySections() {
        return Set.copyOf(dirtySections);
    }
}
