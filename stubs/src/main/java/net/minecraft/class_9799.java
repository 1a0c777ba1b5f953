// Stand-in for Minecraft's class_9799: only what this mod calls.
package net.minecraft;

public class class_9799 {
}
