// Stand-in for Minecraft's class_1259: only what this mod calls.
package net.minecraft;

public class class_1259 {
    public static class class_1260 {
    }
    public static class class_1261 {
    }
}
