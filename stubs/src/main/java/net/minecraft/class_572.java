// Stand-in for Minecraft's class_572: only what this mod calls.
package net.minecraft;

public class class_572<T> {
    public static class class_573 {
    }
}
