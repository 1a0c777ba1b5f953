// Stand-in for Minecraft's class_2586: only what this mod calls.
package net.minecraft;

public class class_2586 {
    public static class class_9473 {
    }
}
