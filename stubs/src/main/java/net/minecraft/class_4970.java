// Stand-in for Minecraft's class_4970: only what this mod calls.
package net.minecraft;

public class class_4970 {
    public static class class_2250 {
    }
    public static class class_2251 {
    }
}
