// Stand-in for Minecraft's class_5617: only what this mod calls.
package net.minecraft;

public class class_5617<T> {
    public static class class_5618 {
    }
}
