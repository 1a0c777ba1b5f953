// Stand-in for Minecraft's class_2945: only what this mod calls.
package net.minecraft;

public class class_2945 {
    public static class class_9222 {
    }
}
