// Stand-in for Minecraft's class_3366: only what this mod calls.
package net.minecraft;

public class class_3366 {
    public static class class_3384 {
    }
}
