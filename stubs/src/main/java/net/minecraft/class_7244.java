// Stand-in for Minecraft's class_7244: only what this mod calls.
package net.minecraft;

public class class_7244 {
}
