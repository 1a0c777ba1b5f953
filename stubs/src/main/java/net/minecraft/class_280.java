// Stand-in for Minecraft's class_280: only what this mod calls.
package net.minecraft;

public class class_280 {
}
