// Stand-in for Minecraft's class_1761: only what this mod calls.
package net.minecraft;

public class class_1761 {
    public static class class_7704 {
    }
    public static class class_7913 {
    }
    public static class class_8128 {
    }
}
