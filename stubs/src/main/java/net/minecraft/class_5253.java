// Stand-in for Minecraft's class_5253: only what this mod calls.
package net.minecraft;

public class class_5253 {
    public static class class_8045 {
    }
}
