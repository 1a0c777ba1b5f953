// Stand-in for Minecraft's class_2902: only what this mod calls.
package net.minecraft;

public class class_2902 {
    public static class class_2903 {
    }
}
