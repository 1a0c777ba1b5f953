// Stand-in for Minecraft's class_785: only what this mod calls.
package net.minecraft;

public class class_785 {
    public static class class_786 {
    }
}
