// Stand-in for Minecraft's class_10: only what this mod calls.
package net.minecraft;

public class class_10 {
}
