// Stand-in for Minecraft's class_4763: only what this mod calls.
package net.minecraft;

public class class_4763 {
    public static class class_4764 {
    }
}
