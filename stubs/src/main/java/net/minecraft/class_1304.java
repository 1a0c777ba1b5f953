// Stand-in for Minecraft's class_1304: only what this mod calls.
package net.minecraft;

public class class_1304 {
    public static class class_1305 {
    }
}
