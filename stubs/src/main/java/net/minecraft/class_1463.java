// Stand-in for Minecraft's class_1463: only what this mod calls.
package net.minecraft;

public class class_1463 {
    public static class class_1470 {
    }
}
