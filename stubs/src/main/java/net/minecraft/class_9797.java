// Stand-in for Minecraft's class_9797: only what this mod calls.
package net.minecraft;

public class class_9797 {
    public static class class_9798 {
    }
}
