// Stand-in for Minecraft's class_156: only what this mod calls.
package net.minecraft;

public class class_156 {
}
