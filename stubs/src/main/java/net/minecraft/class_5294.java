// Stand-in for Minecraft's class_5294: only what this mod calls.
package net.minecraft;

public class class_5294 {
    public static class class_5401 {
    }
}
