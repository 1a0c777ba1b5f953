// Stand-in for Minecraft's class_167: only what this mod calls.
package net.minecraft;

public class class_167 {
}
