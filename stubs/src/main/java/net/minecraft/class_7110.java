// Stand-in for Minecraft's class_7110: only what this mod calls.
package net.minecraft;

public class class_7110 {
}
