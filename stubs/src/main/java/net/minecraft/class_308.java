// Stand-in for Minecraft's DiffuseLighting / Lighting (class_308): which lighting setup is active.
package net.minecraft;

public class class_308 {
    private static boolean guiDepth;

    public static void method_24211() {
        guiDepth = true;
    }

    public static void method_24210() {
        guiDepth = false;
    }
}
