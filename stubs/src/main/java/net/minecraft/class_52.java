// Stand-in for Minecraft's class_52: only what this mod calls.
package net.minecraft;

public class class_52 {
}
