// Stand-in for Minecraft's class_1738: only what this mod calls.
package net.minecraft;

public class class_1738 {
    public static class class_8051 {
    }
}
