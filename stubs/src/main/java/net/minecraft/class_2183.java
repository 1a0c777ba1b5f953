// Stand-in for Minecraft's class_2183: only what this mod calls.
package net.minecraft;

public class class_2183 {
    public static class class_2184 {
    }
}
