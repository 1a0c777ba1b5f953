// Stand-in for Minecraft's Mth (class_3532): only what this mod calls.
package net.minecraft;

public class class_3532 {
    public static final float field_15724 = (float) Math.sqrt(2);
    public static final float field_29844 = (float) Math.PI;
    public static final float field_29846 = (float) (Math.PI * 2);
    public static final float field_29847 = (float) (Math.PI / 2);

    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static long method_53062(long v, long min, long max) { return Math.min(Math.max(v, min), max); }
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /**
     * Exact Math.sin and Math.cos in this stub; the game reads sine and cosine from a 65536-entry
     * lookup table, so its values are slightly coarser.
     */
    public static float method_15374(float a) { return (float) Math.sin(a); }
    public static float method_15362(float a) { return (float) Math.cos(a); }
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15375(float v) { return (int) Math.floor(v); }
    public static int method_15384(double v) { return (int) Math.ceil(v); }
    public static int method_15386(float v) { return (int) Math.ceil(v); }
    public static float method_15379(float v) { return Math.abs(v); }
    public static int method_15382(int v) { return Math.abs(v); }
    public static float method_16439(float t, float a, float b) { return a + t * (b - a); }
    public static double method_16436(double t, double a, double b) { return a + t * (b - a); }
    public static int method_48781(float t, int a, int b) { return a + method_15375(t * (b - a)); }
    public static float method_17821(float t, float a, float b) { return a + t * method_15393(b - a); }
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static float method_15393(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    public static double method_15338(double deg) {
        double f = deg % 360.0;
        if (f >= 180.0) f -= 360.0;
        if (f < -180.0) f += 360.0;
        return f;
    }
    public static float method_15381(float a, float b) { return method_15393(b - a); }
    public static float method_15348(float from, float to, float step) { return from + method_15363(to - from, -step, step); }
    public static int method_15369(float h, float s, float v) { return java.awt.Color.HSBtoRGB(h, s, v) & 0xFFFFFF; }
    /** Scrambles the bits of an int (a hash mixer). */
    public static int method_15354(int v) {
        v ^= v >>> 16;
        v *= -2048144789;
        v ^= v >>> 13;
        v *= -1028477387;
        return v ^ v >>> 16;
    }
    public static boolean method_15347(float a, float b) { return Math.abs(b - a) < 1.0E-5F; }
    public static double method_33723(double v) { return v * v; }
    public static float method_27285(float v) { return v * v; }
    public static int method_15395(class_5819 random, int min, int max) { return min >= max ? min : random.method_43048(max - min + 1) + min; }
    public static float method_15344(class_5819 random, float min, float max) { return min >= max ? min : random.method_43057() * (max - min) + min; }
    public static double method_15366(class_5819 random, double min, double max) { return min >= max ? min : random.method_43058() * (max - min) + min; }
    public static double method_15370(double v, double min, double max) { return (v - min) / (max - min); }
    public static float method_37958(float v, float min, float max) { return (v - min) / (max - min); }
    public static double method_15390(double a, double b, double t) { return t < 0 ? a : t > 1 ? b : a + (b - a) * t; }
    public static int method_38961(float v, int a, int b) { return a + method_15375(v * (b - a)); }
    /** stepAngleTowards(from, to, step): the angle moved toward the target by at most step, the short way round. */
    public static float method_15388(float from, float to, float step) {
        return from + method_15363(method_15393(to - from), -step, step);
    }

    /** lerpPositive(delta, start, end): the lerp rounded down, at least 1 when delta is above 0. */
    public static int method_53063(float delta, int start, int end) {
        int v = end - start;
        return start + (int) Math.floor(delta * (v - 1)) + (delta > 0.0F ? 1 : 0);
    }
    /** hashCode(x, y, z) */
    public static long method_15371(int x, int y, int z) {
        long l = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
        l = l * l * 42317861L + l * 11L;
        return l >> 16;
    }
}
