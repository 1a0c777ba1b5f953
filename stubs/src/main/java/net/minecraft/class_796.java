// Stand-in for Minecraft's class_796: only what this mod calls.
package net.minecraft;

public class class_796 {
}
