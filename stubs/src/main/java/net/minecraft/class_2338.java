// Stand-in for Minecraft's BlockPos (class_2338): an immutable integer position, packable into a long.
package net.minecraft;

import java.util.Iterator;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 v) {
        this(v.method_10263(), v.method_10264(), v.method_10260());
    }

    // 26 bits x, 26 bits z, 12 bits y, as in the game.
    public static long method_10064(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }
    public static int method_10061(long packed) { return (int) (packed >> 38); }
    public static int method_10071(long packed) { return (int) (packed << 52 >> 52); }
    public static int method_10083(long packed) { return (int) (packed << 26 >> 38); }
    public static class_2338 method_10092(long packed) { return new class_2338(method_10061(packed), method_10071(packed), method_10083(packed)); }
    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }

    /** ofFloored(x, y, z). */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    /** ofFloored(position). */
    public static class_2338 method_49638(class_2374 pos) { return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215()); }

    /**
     * On the mutable subclass, a zero offset returns the mutable position itself and any other
     * offset returns a new immutable one, while Minecraft's mutable position returns an immutable
     * copy in both cases.
     */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }
    public class_2338 method_10081(class_2382 v) { return method_10069(v.method_10263(), v.method_10264(), v.method_10260()); }
    public class_2338 method_10059(class_2382 v) { return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260()); }
    public class_2338 method_10079(class_2350 d, int n) { return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n); }
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }
    public class_2338 method_10084() { return method_10093(class_2350.field_11036); }
    public class_2338 method_10086(int n) { return method_10079(class_2350.field_11036, n); }
    public class_2338 method_10074() { return method_10093(class_2350.field_11033); }
    public class_2338 method_10087(int n) { return method_10079(class_2350.field_11033, n); }
    public class_2338 method_10095() { return method_10093(class_2350.field_11043); }
    public class_2338 method_10076(int n) { return method_10079(class_2350.field_11043, n); }
    public class_2338 method_10072() { return method_10093(class_2350.field_11035); }
    public class_2338 method_10077(int n) { return method_10079(class_2350.field_11035, n); }
    public class_2338 method_10067() { return method_10093(class_2350.field_11039); }
    public class_2338 method_10088(int n) { return method_10079(class_2350.field_11039, n); }
    public class_2338 method_10078() { return method_10093(class_2350.field_11034); }
    public class_2338 method_10089(int n) { return method_10079(class_2350.field_11034, n); }
    public class_2338 method_10062() { return this; }
    public class_2339 method_25503() { return new class_2339(method_10263(), method_10264(), method_10260()); }
    public class_243 method_46558() { return new class_243(method_10263() + 0.5, method_10264() + 0.5, method_10260() + 0.5); }
    public class_243 method_49973() { return new class_243(method_10263() + 0.5, method_10264(), method_10260() + 0.5); }
    public double method_10262(class_2382 v) {
        double dx = method_10263() - v.method_10263(), dy = method_10264() - v.method_10264(), dz = method_10260() - v.method_10260();
        return dx * dx + dy * dy + dz * dz;
    }
    public boolean method_19771(class_2382 v, double distance) { return method_10262(v) < distance * distance; }

    /** betweenClosed(x0, y0, z0, x1, y1, z1): iterate over the box given by its corners. */
    public static Iterable<class_2338> method_10094(int x0, int y0, int z0, int x1, int y1, int z1) {
        return method_10097(new class_2338(x0, y0, z0), new class_2338(x1, y1, z1));
    }

    /** iterate(from, to): every position of the box, reusing one mutable position. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        int x0 = Math.min(a.method_10263(), b.method_10263()), y0 = Math.min(a.method_10264(), b.method_10264()), z0 = Math.min(a.method_10260(), b.method_10260());
        int x1 = Math.max(a.method_10263(), b.method_10263()), y1 = Math.max(a.method_10264(), b.method_10264()), z1 = Math.max(a.method_10260(), b.method_10260());
        return () -> new Iterator<>() {
            final class_2339 cursor = new class_2339();
            int x = x0, y = y0, z = z0;
            boolean done = false;
            public boolean hasNext() { return !done; }
            // Once done is set, x and y are back at x0 and y0 while z is z1 + 1. A further call
            // then returns the position (x0, y0, z1 + 1), outside the box, where Minecraft's
            // iterator throws NoSuchElementException.
            public class_2338 next() {
                cursor.method_10103(x, y, z);
                if (++x > x1) { x = x0; if (++y > y1) { y = y0; if (++z > z1) done = true; } }
                return cursor;
            }
        };
    }

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        public class_2339(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
        public class_2339 method_10103(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        /** set(packed) */
        public class_2339 method_16363(long packed) { return method_10103(method_10061(packed), method_10071(packed), method_10083(packed)); }
        public class_2339 method_10102(double x, double y, double z) { return method_10103((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
        /** setWithOffset(base, dx, dy, dz) */
        public class_2339 method_25504(class_2382 v, int dx, int dy, int dz) { return method_10103(v.method_10263() + dx, v.method_10264() + dy, v.method_10260() + dz); }
        public class_2339 method_10101(class_2382 v) { return method_10103(v.method_10263(), v.method_10264(), v.method_10260()); }
        public class_2339 method_25505(class_2382 v, class_2350 d) { return method_10103(v.method_10263() + d.method_10148(), v.method_10264() + d.method_10164(), v.method_10260() + d.method_10165()); }
        public class_2339 method_10100(int dx, int dy, int dz) { return method_10103(x + dx, y + dy, z + dz); }
        /** setY */
        public class_2339 method_33098(int y) { this.y = y; return this; }
        public class_2339 method_10098(class_2350 d) { return method_10104(d, 1); }
        public class_2339 method_10104(class_2350 d, int n) { return method_10100(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n); }
        public class_2339 method_33097(int y) { this.y = y; return this; }
        @Override public class_2338 method_10062() { return new class_2338(x, y, z); }
    }
}
