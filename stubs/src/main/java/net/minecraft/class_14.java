// Stand-in for Minecraft's class_14: only what this mod calls.
package net.minecraft;

public class class_14 {
}
