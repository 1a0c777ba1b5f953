// Stand-in for Minecraft's class_2893: only what this mod calls.
package net.minecraft;

public class class_2893 {
    public static class class_2894 {
    }
    public static class class_2895 {
    }
}
