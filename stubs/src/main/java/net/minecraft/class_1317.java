// Stand-in for Minecraft's class_1317: only what this mod calls.
package net.minecraft;

public class class_1317 {
    public static class class_1318 {
    }
    public static class class_4306<T> {
    }
}
