// Stand-in for Minecraft's class_4019: only what this mod calls.
package net.minecraft;

public class class_4019 {
    public static class class_4026 {
    }
}
