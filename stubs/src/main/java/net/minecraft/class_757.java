// Stand-in for Minecraft's class_757: only what this mod calls.
package net.minecraft;

public class class_757 {
}
