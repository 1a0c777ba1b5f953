// Stand-in for Minecraft's class_124: only what this mod calls.
package net.minecraft;

public class class_124 {
}
