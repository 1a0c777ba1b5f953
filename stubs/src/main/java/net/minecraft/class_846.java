// Stand-in for Minecraft's class_846: only what this mod calls.
package net.minecraft;

public class class_846 {
    public static class class_851 {
    }
}
