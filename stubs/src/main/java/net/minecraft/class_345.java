// Stand-in for Minecraft's class_345: only what this mod calls.
package net.minecraft;

public class class_345 {
}
