// Stand-in for Minecraft's class_2678: only what this mod calls.
package net.minecraft;

public class class_2678 {
}
