// Stand-in for Minecraft's Direction (class_2350): only what this mod calls.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 implements class_3542 {
    field_11033(0, -1, 0, class_2351.field_11052, class_2352.field_11060),
    field_11036(0, 1, 0, class_2351.field_11052, class_2352.field_11056),
    field_11043(0, 0, -1, class_2351.field_11051, class_2352.field_11060),
    field_11035(0, 0, 1, class_2351.field_11051, class_2352.field_11056),
    field_11039(-1, 0, 0, class_2351.field_11048, class_2352.field_11060),
    field_11034(1, 0, 0, class_2351.field_11048, class_2352.field_11056);

    private static final String[] NAMES = {"down", "up", "north", "south", "west", "east"};
    private final int dx;
    private final int dy;
    private final int dz;
    private final class_2351 axis;
    private final class_2352 axisDirection;

    class_2350(int dx, int dy, int dz, class_2351 axis, class_2352 axisDirection) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public int method_10146() { return ordinal(); }
    /**
     * A negative id wraps with floorMod here, so -1 gives east, whereas Minecraft takes the
     * absolute remainder, so -1 gives up.
     */
    public static class_2350 method_10143(int id) { return values()[Math.floorMod(id, 6)]; }
    /** fromYRot: the horizontal direction a yaw faces (0 south, 90 west, 180 north, 270 east). */
    public static class_2350 method_10150(double yaw) {
        int index = Math.floorMod((int) Math.floor(yaw / 90.0D + 0.5D), 4);
        return new class_2350[] {field_11035, field_11039, field_11043, field_11034}[index];
    }
    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
    public class_2351 method_10166() { return axis; }
    public class_2352 method_10171() { return axisDirection; }
    public String method_10151() { return NAMES[ordinal()]; }

    @Override public String method_15434() { return method_10151(); }

    /** The direction along axis with the given sign. */
    public static class_2350 method_10156(class_2352 axisDirection, class_2351 axis) {
        for (class_2350 d : values())
            if (d.method_10171() == axisDirection && d.method_10166() == axis) return d;
        throw new IllegalArgumentException("No such direction: " + axisDirection + " " + axis);
    }

    public static class_2350 method_10156(String name) {
        for (class_2350 d : values())
            if (d.method_10151().equals(name))
                return d;
        return null;
    }

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

    /** Turns clockwise around the vertical axis, seen from above (north, east, south, west). */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() { return method_10170().method_10153(); }

    /** Horizontal angle in degrees: south 0, west 90, north 180, east 270. */
    public float method_10144() {
        // Up and down give 0 here, whereas Minecraft gives 270 for both.
        return switch (this) {
            case field_11035 -> 0F;
            case field_11039 -> 90F;
            case field_11043 -> 180F;
            case field_11034 -> 270F;
            default -> 0F;
        };
    }

    /** The direction closest to a vector. */
    public static class_2350 method_10142(double x, double y, double z) {
        // For the zero vector every dot product is 0, so the first direction, down, beats negative
        // infinity and is kept. Minecraft starts from the smallest positive float and returns
        // north for that case.
        class_2350 best = field_11043;
        double max = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    public class_2382 method_10163() { return new class_2382(dx, dy, dz); }
    /** getUnitVec3 */
    public class_243 method_62675() { return new class_243(dx, dy, dz); }

    public enum class_2351 implements class_3542 {
        field_11048, field_11052, field_11051;

        public boolean method_10179() { return this != field_11052; }
        public boolean method_10178() { return this == field_11052; }
        public String method_10176() { return name().equals("field_11048") ? "x" : this == field_11052 ? "y" : "z"; }

        @Override public String method_15434() { return method_10176(); }

        public static class_2351 method_10177(String name) {
            for (class_2351 a : values())
                if (a.method_10176().equals(name))
                    return a;
            return null;
        }

        public double method_10173(double x, double y, double z) { return this == field_11048 ? x : this == field_11052 ? y : z; }
        public int method_10172(int x, int y, int z) { return this == field_11048 ? x : this == field_11052 ? y : z; }
    }

    public enum class_2352 {
        field_11056(1), field_11060(-1);

        private final int step;

        class_2352(int step) { this.step = step; }

        public int method_10181() { return step; }
        public class_2352 method_26424() { return this == field_11056 ? field_11060 : field_11056; }
    }

    public enum class_2353 implements Iterable<class_2350>, java.util.function.Predicate<class_2350> {
        field_11062(List.of(field_11043, field_11034, field_11035, field_11039)),
        field_11064(List.of(field_11036, field_11033));

        private final List<class_2350> faces;

        class_2353(List<class_2350> faces) { this.faces = faces; }

        @Override
        public Iterator<class_2350> iterator() { return faces.iterator(); }

        @Override
        public boolean test(class_2350 d) { return d != null && faces.contains(d); }

        public class_2350 method_10183(class_5819 random) { return faces.get(random.method_43048(faces.size())); }

        public java.util.stream.Stream<class_2350> method_29716() { return faces.stream(); }
    }
    /** The codec: a direction by its name. */
    public static final com.mojang.serialization.Codec<class_2350> field_29502 = com.mojang.serialization.Codec.STRING.comapFlatMap(name -> {
        class_2350 d = method_10156(name);
        return d != null ? com.mojang.serialization.DataResult.success(d) : com.mojang.serialization.DataResult.error(() -> "Unknown direction " + name);
    }, class_2350::method_10151);
}
