// Stand-in for Minecraft's class_9304: only what this mod calls.
package net.minecraft;

public class class_9304 {
    public static class class_9305 {
    }
}
