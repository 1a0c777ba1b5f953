// Stand-in for Minecraft's class_9323: only what this mod calls.
package net.minecraft;

public class class_9323 {
    public static class class_9324 {
    }
}
