// Stand-in for Minecraft's class_4174: only what this mod calls.
package net.minecraft;

public class class_4174 {
    public static class class_4175 {
    }
}
