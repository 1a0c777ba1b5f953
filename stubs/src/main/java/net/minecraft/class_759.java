// Stand-in for Minecraft's class_759: only what this mod calls.
package net.minecraft;

public class class_759 {
}
