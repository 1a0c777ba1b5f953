// Stand-in for Minecraft's class_8685: only what this mod calls.
package net.minecraft;

public class class_8685 {
    public static class class_7920 {
    }
}
