// Stand-in for Minecraft's class_1920: only what this mod calls.
package net.minecraft;

public interface class_1920 extends class_1922 {
    /** getBrightness(layer, pos) */
    int method_8314(class_1944 layer, class_2338 pos);
}
