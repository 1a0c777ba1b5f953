// Stand-in for Minecraft's class_6008: only what this mod calls.
package net.minecraft;

public class class_6008 {
    public static class class_6010<T> {
    }
}
