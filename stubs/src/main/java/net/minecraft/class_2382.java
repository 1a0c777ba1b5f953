// Stand-in for Minecraft's Vec3i (class_2382): only what this mod calls.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    /** ZERO */
    public static final class_2382 field_11176 = new class_2382(0, 0, 0);
    protected int x;
    protected int y;
    protected int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** offsetCodec(max): [x, y, z] with each part within -max..max. */
    public static com.mojang.serialization.Codec<class_2382> method_39677(int max) {
        return com.mojang.serialization.Codec.INT.listOf().comapFlatMap(list -> {
            if (list.size() != 3)
                return com.mojang.serialization.DataResult.error(() -> "Vec3i needs 3 numbers");
            for (int v : list)
                if (Math.abs(v) > max)
                    return com.mojang.serialization.DataResult.error(() -> "Offset out of range: " + list);
            return com.mojang.serialization.DataResult.success(new class_2382(list.get(0), list.get(1), list.get(2)));
        }, v -> java.util.List.of(v.x, v.y, v.z));
    }
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    @Override
    public int compareTo(class_2382 o) {
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
    /** getComponentAlongAxis */
    public int method_30558(class_2350.class_2351 axis) { return axis.method_10172(x, y, z); }
}
