// Stand-in for Minecraft's class_4235: only what this mod calls.
package net.minecraft;

public class class_4235 {
    public static class class_4236 {
    }
}
