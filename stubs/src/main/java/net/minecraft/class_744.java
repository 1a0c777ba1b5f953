// Stand-in for Minecraft's class_744: only what this mod calls.
package net.minecraft;

public class class_744 {
}
