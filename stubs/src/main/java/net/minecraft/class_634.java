// Stand-in for Minecraft's class_634: only what this mod calls.
package net.minecraft;

public class class_634 {
}
