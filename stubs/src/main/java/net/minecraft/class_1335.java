// Stand-in for Minecraft's class_1335: only what this mod calls.
package net.minecraft;

public class class_1335 {
    public static class class_1336 {
    }
}
