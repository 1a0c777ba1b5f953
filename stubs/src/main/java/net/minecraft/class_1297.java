// Stand-in for Minecraft's class_1297: only what this mod calls.
package net.minecraft;

public class class_1297 {
    public static class class_5529 {
    }
}
