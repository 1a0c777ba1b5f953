// Stand-in for Minecraft's class_6335: only what this mod calls.
package net.minecraft;

public class class_6335 {
}
