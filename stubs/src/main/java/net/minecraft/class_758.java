// Stand-in for Minecraft's class_758: only what this mod calls.
package net.minecraft;

public class class_758 {
    public static class class_4596 {
    }
}
