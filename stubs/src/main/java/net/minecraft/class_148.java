// Stand-in for Minecraft's class_148: only what this mod calls.
package net.minecraft;

public class class_148 {
}
