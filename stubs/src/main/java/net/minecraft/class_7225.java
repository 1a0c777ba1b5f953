// Stand-in for Minecraft's class_7225: only what this mod calls.
package net.minecraft;

public class class_7225<T> {
    public static class class_7226<T> {
    }
    public static class class_7874 {
    }
}
