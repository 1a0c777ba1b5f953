// Stand-in for Minecraft's class_2338: only what this mod calls.
package net.minecraft;

public class class_2338 {
    public static class class_2339 {
    }
}
