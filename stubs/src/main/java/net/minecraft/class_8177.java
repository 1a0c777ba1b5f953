// Stand-in for Minecraft's class_8177: only what this mod calls.
package net.minecraft;

public class class_8177 {
    public static class class_2441 {
    }
}
