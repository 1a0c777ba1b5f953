// Stand-in for Minecraft's class_4668: only what this mod calls.
package net.minecraft;

public class class_4668 {
    public static class class_4683 {
    }
    public static class class_4685 {
    }
    public static class class_5942 {
    }
}
