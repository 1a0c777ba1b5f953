// Stand-in for Minecraft's class_1959: only what this mod calls.
package net.minecraft;

public class class_1959 {
    public static class class_5484 {
    }
}
