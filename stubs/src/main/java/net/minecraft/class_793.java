// Stand-in for Minecraft's BlockModel (class_793): only what this mod calls.
package net.minecraft;

public class class_793 implements class_1100 {
    public static class class_795 {
    }
}
