// Stand-in for Minecraft's class_4732: only what this mod calls.
package net.minecraft;

public class class_4732 {
    public static class class_3923 {
    }
    public static class class_4734<T> {
    }
}
