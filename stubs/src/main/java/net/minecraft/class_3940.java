// Stand-in for Minecraft's class_3940: only what this mod calls.
package net.minecraft;

public class class_3940 {
    public static class class_8981 {
    }
}
