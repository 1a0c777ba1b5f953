// Stand-in for Minecraft's class_793: only what this mod calls.
package net.minecraft;

public class class_793 {
    public static class class_795 {
    }
}
