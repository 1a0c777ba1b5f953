// Stand-in for Minecraft's class_1628: only what this mod calls.
package net.minecraft;

public class class_1628 {
}
