// Stand-in for Minecraft's class_5614: only what this mod calls.
package net.minecraft;

public class class_5614<T> {
    public static class class_5615 {
    }
}
