// Stand-in for Minecraft's class_2846: only what this mod calls.
package net.minecraft;

public class class_2846 {
    public static class class_2847 {
    }
}
