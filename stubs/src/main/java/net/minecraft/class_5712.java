// Stand-in for Minecraft's class_5712: only what this mod calls.
package net.minecraft;

public class class_5712 {
    public static class class_7397 {
    }
}
