// Stand-in for Minecraft's SimplexNoise (class_3541): only what this mod calls.
package net.minecraft;

/**
 * Smooth pseudo-random noise in [-1, 1] from a seeded random: gradients on an integer lattice,
 * blended with a quintic curve. Three offsets (xo, yo, zo) are drawn from the random, as callers
 * add them to their sample coordinates.
 */
public class class_3541 {
    public final double field_15763;
    public final double field_15762;
    public final double field_15761;
    private final int[] perm = new int[512];

    public class_3541(class_5819 random) {
        this.field_15763 = random.method_43058() * 256.0D;
        this.field_15762 = random.method_43058() * 256.0D;
        this.field_15761 = random.method_43058() * 256.0D;
        int[] p = new int[256];
        for (int i = 0; i < 256; i++)
            p[i] = i;
        for (int i = 255; i > 0; i--) {
            int j = random.method_43048(i + 1);
            int t = p[i];
            p[i] = p[j];
            p[j] = t;
        }
        for (int i = 0; i < 512; i++)
            perm[i] = p[i & 255];
    }

    /** 2D value at (x, y). */
    public double method_15433(double x, double y) {
        return method_22416(x, y, 0.0D);
    }

    /** 3D value at (x, y, z). */
    public double method_22416(double x, double y, double z) {
        int xi = (int) Math.floor(x), yi = (int) Math.floor(y), zi = (int) Math.floor(z);
        double xf = x - xi, yf = y - yi, zf = z - zi;
        double u = fade(xf), v = fade(yf), w = fade(zf);
        int X = xi & 255, Y = yi & 255, Z = zi & 255;
        double result = 0.0D;
        for (int dx = 0; dx <= 1; dx++)
            for (int dy = 0; dy <= 1; dy++)
                for (int dz = 0; dz <= 1; dz++) {
                    int hash = perm[perm[perm[X + dx] + Y + dy] + Z + dz];
                    double g = grad(hash, xf - dx, yf - dy, zf - dz);
                    result += g * (dx == 0 ? 1 - u : u) * (dy == 0 ? 1 - v : v) * (dz == 0 ? 1 - w : w);
                }
        return Math.max(-1.0D, Math.min(1.0D, result));
    }

    private static double fade(double t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double a = h < 8 ? x : y;
        double b = h < 4 ? y : (h == 12 || h == 14 ? x : z);
        return ((h & 1) == 0 ? a : -a) + ((h & 2) == 0 ? b : -b);
    }
}
