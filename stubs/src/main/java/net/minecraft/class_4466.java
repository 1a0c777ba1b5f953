// Stand-in for Minecraft's class_4466: only what this mod calls.
package net.minecraft;

public class class_4466 {
    public static class class_4478 {
    }
}
