// Stand-in for Minecraft's GrassColors / GrassColor (class_1933): grass colour from the colour map; the stand-in loads
// no colour map, so lookups fall back to the game's default grass colour.
package net.minecraft;

public class class_1933 {
    private static int[] colorMap = new int[65536];
    private static boolean loaded;

    public static void method_8378(int[] map) {
        colorMap = map;
        loaded = true;
    }

    public static int method_49724() {
        return method_8377(0.5, 1.0);
    }

    public static int method_8377(double temperature, double downfall) {
        if (!loaded) return -65281;
        downfall *= temperature;
        int i = (int) ((1.0 - temperature) * 255.0);
        int j = (int) ((1.0 - downfall) * 255.0);
        int k = j << 8 | i;
        return k >= colorMap.length ? -65281 : colorMap[k];
    }
}
