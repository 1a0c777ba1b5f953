// Stand-in for Minecraft's class_239: only what this mod calls.
package net.minecraft;

public class class_239 {
    public static class class_240 {
    }
}
