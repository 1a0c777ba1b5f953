// Stand-in for Minecraft's class_746: only what this mod calls.
package net.minecraft;

public class class_746 {
}
