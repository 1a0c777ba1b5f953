// Stand-in for Minecraft's class_6686: only what this mod calls.
package net.minecraft;

public class class_6686 {
    public static class class_6708 {
    }
}
