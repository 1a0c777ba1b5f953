// Stand-in for Minecraft's class_1792: only what this mod calls.
package net.minecraft;

public class class_1792 {
    public static class class_1793 {
    }
    public static class class_9635 {
    }
}
