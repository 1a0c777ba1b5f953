// Stand-in for Minecraft's class_8963: only what this mod calls.
package net.minecraft;

public class class_8963 {
}
