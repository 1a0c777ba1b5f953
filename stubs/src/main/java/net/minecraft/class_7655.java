// Stand-in for Minecraft's class_7655: only what this mod calls.
package net.minecraft;

public class class_7655 {
}
