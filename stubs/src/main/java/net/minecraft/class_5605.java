// Stand-in for Minecraft's class_5605: only what this mod calls.
package net.minecraft;

public class class_5605 {
}
