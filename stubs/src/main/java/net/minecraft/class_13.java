// Stand-in for Minecraft's class_13: only what this mod calls.
package net.minecraft;

public class class_13 {
}
