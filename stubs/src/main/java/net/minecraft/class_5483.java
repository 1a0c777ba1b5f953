// Stand-in for Minecraft's class_5483: only what this mod calls.
package net.minecraft;

public class class_5483 {
    public static class class_1964 {
    }
}
