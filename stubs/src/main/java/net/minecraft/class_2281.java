// Stand-in for Minecraft's class_2281: only what this mod calls.
package net.minecraft;

public class class_2281 {
}
