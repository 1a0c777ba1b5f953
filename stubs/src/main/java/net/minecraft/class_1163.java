// Stand-in for Minecraft's BiomeColors (class_1163): colours of the biome at a position; the stand-in level has no
// biome colour resolver, so the default grass and foliage colours are used.
package net.minecraft;

public class class_1163 {
    public static int method_4962(class_1920 world, class_2338 pos) {
        return class_1933.method_49724();
    }

    public static int method_4966(class_1920 world, class_2338 pos) {
        return -12012264;
    }

    public static int method_4961(class_1920 world, class_2338 pos) {
        return 4159204;
    }
}
