// Stand-in for Minecraft's class_2626: only what this mod calls.
package net.minecraft;

public class class_2626 {
}
