// Stand-in for Minecraft's class_4587: only what this mod calls.
package net.minecraft;

public class class_4587 {
    public static class class_4665 {
    }
}
