// Stand-in for Minecraft's class_155: only what this mod calls.
package net.minecraft;

public class class_155 {
}
