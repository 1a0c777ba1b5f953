// Stand-in for Minecraft's ItemBlockRenderTypes (class_4696): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4696 {
    private static final Map<class_3611, class_1921> FLUID_LAYERS = new HashMap<>();

    /** NeoForge: sets the layer a fluid is drawn on. */
    public static void setRenderLayer(class_3611 fluid, class_1921 layer) {
        FLUID_LAYERS.put(fluid, layer);
    }

    /** The layer set for a fluid, or null. */
    public static class_1921 fluidLayer(class_3611 fluid) {
        return FLUID_LAYERS.get(fluid);
    }

    /** The layer an item stack is drawn on (translucent for the stand-in's items). */
    public static class_1921 method_23678(class_1799 stack, boolean direct) {
        return direct ? class_4722.method_29382() : class_1921.method_29379(class_1059.field_5275);
    }
}
