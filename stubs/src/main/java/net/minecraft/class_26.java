// Stand-in for Minecraft's class_26: only what this mod calls.
package net.minecraft;

public class class_26 {
}
