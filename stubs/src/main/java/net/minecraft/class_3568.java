// Stand-in for Minecraft's LevelLightEngine (class_3568): sky light is full where the sky is open, block light comes from the blocks' luminance.
package net.minecraft;

public class class_3568 {
    private final class_1937 level;

    public class_3568(class_1937 level) {
        this.level = level;
    }

    /** getLayerListener(layer) */
    public class_3562 method_15562(class_1944 layer) {
        if (layer == class_1944.field_9284)
            return pos -> level.method_8311(pos) ? 15 : 0;
        return pos -> level.method_8320(pos).method_26213();
    }
}
