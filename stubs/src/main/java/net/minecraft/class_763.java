// Stand-in for Minecraft's class_763: only what this mod calls.
package net.minecraft;

public class class_763 {
}
