// Stand-in for Minecraft's class_8136: only what this mod calls.
package net.minecraft;

public class class_8136 {
}
