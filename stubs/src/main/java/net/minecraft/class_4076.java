// Stand-in for Minecraft's ChunkSectionPos / SectionPos (class_4076): section coordinates packed into a long: 22 bits x, 22 bits z, 20 bits y.
package net.minecraft;

public class class_4076 {
    private final int x;
    private final int y;
    private final int z;

    /** A section position from section coordinates. */
    public class_4076(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** origin (minBlockPos): the section's lowest corner block. */
    public class_2338 method_19767() {
        return new class_2338(x << 4, y << 4, z << 4);
    }

    public static int method_18675(int coord) {
        return coord >> 4;
    }

    public static int method_42615(double coord) {
        return method_18675((int) Math.floor(coord));
    }

    public static int method_18688(int sectionCoord) {
        return sectionCoord << 4;
    }

    public static long method_18685(int x, int y, int z) {
        long l = 0L;
        l |= ((long) x & 4194303L) << 42;
        l |= ((long) y & 1048575L);
        l |= ((long) z & 4194303L) << 20;
        return l;
    }

    public static long method_33706(class_2338 pos) {
        return method_18685(method_18675(pos.method_10263()), method_18675(pos.method_10264()), method_18675(pos.method_10260()));
    }

    public static int method_18686(long packed) {
        return (int) (packed << 0 >> 42);
    }

    public static int method_18689(long packed) {
        return (int) (packed << 44 >> 44);
    }

    public static int method_18690(long packed) {
        return (int) (packed << 22 >> 42);
    }
}
