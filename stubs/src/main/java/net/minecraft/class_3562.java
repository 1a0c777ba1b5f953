// Stand-in for Minecraft's LayerLightEventListener (class_3562): the light of one layer at a position.
package net.minecraft;

public interface class_3562 {
    /** getLightValue(pos), 0 to 15. */
    int method_15543(class_2338 pos);
}
