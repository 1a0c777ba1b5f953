// Stand-in for Minecraft's VoxelShape (class_265): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A block-local shape, kept as a list of boxes in block units (0..1 spans one block). */
public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    /** The boxes of this shape. */
    public List<class_238> method_1090() { return boxes; }

    public boolean method_1110() { return boxes.isEmpty(); }

    /** Whether the point (block units) lies inside. */
    public boolean theabyss$contains(double x, double y, double z) {
        for (class_238 b : boxes)
            if (x >= b.field_1323 && x < b.field_1320 && y >= b.field_1322 && y < b.field_1325 && z >= b.field_1321 && z < b.field_1324)
                return true;
        return false;
    }

    /** Lowest coordinate along axis, or +infinity when empty. */
    public double method_1091(class_2350.class_2351 axis) {
        double min = Double.POSITIVE_INFINITY;
        for (class_238 b : boxes)
            min = Math.min(min, axis == class_2350.class_2351.field_11048 ? b.field_1323 : axis == class_2350.class_2351.field_11052 ? b.field_1322 : b.field_1321);
        return min;
    }

    /** Highest coordinate along axis, or -infinity when empty. */
    public double method_1105(class_2350.class_2351 axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (class_238 b : boxes)
            max = Math.max(max, axis == class_2350.class_2351.field_11048 ? b.field_1320 : axis == class_2350.class_2351.field_11052 ? b.field_1325 : b.field_1324);
        return max;
    }

    /** The bounding box; throws on an empty shape. */
    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        return new class_238(method_1091(class_2350.class_2351.field_11048), method_1091(class_2350.class_2351.field_11052), method_1091(class_2350.class_2351.field_11051),
                method_1105(class_2350.class_2351.field_11048), method_1105(class_2350.class_2351.field_11052), method_1105(class_2350.class_2351.field_11051));
    }

    public class_265 method_1096(double x, double y, double z) {
        List<class_238> moved = new ArrayList<>();
        for (class_238 b : boxes) moved.add(b.method_989(x, y, z));
        return new class_265(moved);
    }

    @Override
    public String toString() { return "Shape" + boxes; }
}
