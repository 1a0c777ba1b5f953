// Stand-in for Minecraft's class_3499: only what this mod calls.
package net.minecraft;

public class class_3499 {
    public static class class_3501 {
    }
}
