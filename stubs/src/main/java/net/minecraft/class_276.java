// Stand-in for Minecraft's class_276: only what this mod calls.
package net.minecraft;

public class class_276 {
}
