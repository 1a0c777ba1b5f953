// Stand-in for Minecraft's class_2350: only what this mod calls.
package net.minecraft;

public class class_2350 {
    public static class class_2351 {
    }
    public static class class_2352 {
    }
    public static class class_2353 {
    }
}
