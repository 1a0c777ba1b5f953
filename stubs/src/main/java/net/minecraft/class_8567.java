// Stand-in for Minecraft's class_8567: only what this mod calls.
package net.minecraft;

public class class_8567 {
    public static class class_8568 {
    }
}
