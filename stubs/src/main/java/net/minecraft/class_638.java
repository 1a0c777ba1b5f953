// Stand-in for Minecraft's class_638: only what this mod calls.
package net.minecraft;

public class class_638 {
}
