// Stand-in for Minecraft's class_4597: only what this mod calls.
package net.minecraft;

public interface class_4597 {
    public static class class_4598 {
    }
}
