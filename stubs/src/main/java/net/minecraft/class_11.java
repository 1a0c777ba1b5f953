// Stand-in for Minecraft's class_11: only what this mod calls.
package net.minecraft;

public class class_11 {
}
