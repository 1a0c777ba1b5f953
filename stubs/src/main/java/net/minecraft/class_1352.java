// Stand-in for Minecraft's class_1352: only what this mod calls.
package net.minecraft;

public class class_1352 {
    public static class class_4134 {
    }
}
