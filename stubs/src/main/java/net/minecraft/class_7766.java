// Stand-in for Minecraft's class_7766: only what this mod calls.
package net.minecraft;

public class class_7766 {
    public static class class_7767 {
    }
}
