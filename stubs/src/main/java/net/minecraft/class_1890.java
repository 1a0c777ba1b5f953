// Stand-in for Minecraft's class_1890: only what this mod calls.
package net.minecraft;

public class class_1890 {
    public static class class_1891 {
    }
    public static class class_9702 {
    }
}
