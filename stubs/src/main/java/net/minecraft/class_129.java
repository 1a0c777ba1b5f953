// Stand-in for Minecraft's class_129: only what this mod calls.
package net.minecraft;

public class class_129 {
}
