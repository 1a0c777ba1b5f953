// Stand-in for Minecraft's class_1113: only what this mod calls.
package net.minecraft;

public interface class_1113 {
    public static class class_1114 {
    }
}
