// Stand-in for Minecraft's class_18: only what this mod calls.
package net.minecraft;

public class class_18 {
    public static class class_8645<T> {
    }
}
