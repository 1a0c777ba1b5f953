// Stand-in for Minecraft's class_765: only what this mod calls.
package net.minecraft;

public class class_765 {
}
