// Stand-in for Minecraft's Shapes (class_259): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 BLOCK = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    /** Sampling step used to combine shapes with operators other than OR/AND (half a pixel). */
    private static final int GRID = 32;

    private class_259() {
    }

    public static class_265 method_1073() { return EMPTY; }

    public static class_265 method_1077() { return BLOCK; }

    /** A box in block units. */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Inverted bounds give the empty shape here, unlike Minecraft, which throws when a min is
        // above its max; equal bounds give empty in both.
        if (x1 >= x2 || y1 >= y2 || z1 >= z2) return EMPTY;
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    public static class_265 method_1078(class_238 box) {
        return method_1081(box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324);
    }

    public static class_265 method_1084(class_265 a, class_265 b) { return method_1072(a, b, class_247.field_1366); }

    public static class_265 method_17786(class_265 first, class_265... others) {
        class_265 result = first;
        for (class_265 s : others) result = method_1084(result, s);
        return result;
    }

    public static class_265 method_1072(class_265 a, class_265 b, class_247 op) {
        if (op == class_247.field_1366) {
            List<class_238> boxes = new ArrayList<>(a.method_1090());
            boxes.addAll(b.method_1090());
            return new class_265(boxes);
        }
        if (op == class_247.field_16896) {
            List<class_238> boxes = new ArrayList<>();
            for (class_238 x : a.method_1090())
                for (class_238 y : b.method_1090()) {
                    double x1 = Math.max(x.field_1323, y.field_1323), y1 = Math.max(x.field_1322, y.field_1322), z1 = Math.max(x.field_1321, y.field_1321);
                    double x2 = Math.min(x.field_1320, y.field_1320), y2 = Math.min(x.field_1325, y.field_1325), z2 = Math.min(x.field_1324, y.field_1324);
                    if (x1 < x2 && y1 < y2 && z1 < z2) boxes.add(new class_238(x1, y1, z1, x2, y2, z2));
                }
            return new class_265(boxes);
        }
        // Any other operator: sample the unit cube on a grid and keep the cells where it holds.
        List<class_238> boxes = new ArrayList<>();
        // Results snap to a 1/32 grid and lose anything outside the unit cube, and an operator
        // true for two empty inputs fills every cell, where Minecraft throws.
        double s = 1.0 / GRID;
        for (int i = 0; i < GRID; i++)
            for (int j = 0; j < GRID; j++)
                for (int k = 0; k < GRID; k++) {
                    double cx = (i + 0.5) * s, cy = (j + 0.5) * s, cz = (k + 0.5) * s;
                    if (op.apply(a.theabyss$contains(cx, cy, cz), b.theabyss$contains(cx, cy, cz)))
                        boxes.add(new class_238(i * s, j * s, k * s, (i + 1) * s, (j + 1) * s, (k + 1) * s));
                }
        return new class_265(boxes);
    }

    /** Whether combining a and b with op leaves any point. */
    public static boolean method_1074(class_265 a, class_265 b, class_247 op) {
        if (op == class_247.field_1366) return !a.method_1110() || !b.method_1110();
        return !method_1072(a, b, op).method_1110();
    }
}
