// Stand-in for Minecraft's RandomSource (class_5819): only what this mod calls.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    public class_5819(long seed) { this.random = new java.util.Random(seed); }

    public class_5819() { this.random = new java.util.Random(); }

    public static class_5819 method_43047() { return new class_5819(); }
    public static class_5819 method_43049(long seed) { return new class_5819(seed); }
    public static class_5819 method_43053() { return new class_5819(); }
    public void method_43052(long seed) { random.setSeed(seed); }
    public class_5819 method_43050() { return new class_5819(random.nextLong()); }
    public double method_43058() { return random.nextDouble(); }
    public float method_43057() { return random.nextFloat(); }
    public int method_43054() { return random.nextInt(); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    /**
     * When min is not below max this returns min, whereas Minecraft's RandomSource passes the
     * non-positive bound to nextInt and throws.
     */
    public int method_43051(int min, int max) { return min >= max ? min : min + random.nextInt(max - min); }
    public int method_39332(int min, int max) { return min + random.nextInt(max - min + 1); }
    public long method_43055() { return random.nextLong(); }
    public boolean method_43056() { return random.nextBoolean(); }
    public double method_43059() { return random.nextGaussian(); }
    public double method_43385(double mode, double deviation) { return mode + deviation * (random.nextDouble() - random.nextDouble()); }
}
