// Stand-in for Minecraft's class_2591: only what this mod calls.
package net.minecraft;

public class class_2591<T> {
    public static class class_2592 {
    }
}
