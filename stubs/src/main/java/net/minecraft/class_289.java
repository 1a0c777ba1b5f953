// Stand-in for Minecraft's class_289: only what this mod calls.
package net.minecraft;

public class class_289 {
}
