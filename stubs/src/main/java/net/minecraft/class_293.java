// Stand-in for Minecraft's class_293: only what this mod calls.
package net.minecraft;

public class class_293 {
    public static class class_5596 {
    }
}
