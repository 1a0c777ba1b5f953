// Stand-in for Minecraft's class_5481: only what this mod calls.
package net.minecraft;

public class class_5481 {
}
