// Stand-in for Minecraft's class_8710: only what this mod calls.
package net.minecraft;

public interface class_8710 {
    public static class class_9154<T> {
    }
}
