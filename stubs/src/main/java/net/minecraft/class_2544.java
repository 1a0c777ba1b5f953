// Stand-in for Minecraft's class_2544: only what this mod calls.
package net.minecraft;

public class class_2544 {
}
