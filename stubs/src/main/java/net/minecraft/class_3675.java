// Stand-in for Minecraft's class_3675: only what this mod calls.
package net.minecraft;

public class class_3675 {
    public static class class_306 {
    }
    public static class class_307 {
    }
}
