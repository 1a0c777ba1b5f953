// Stand-in for Minecraft's class_247: only what this mod calls.
package net.minecraft;

public class class_247 {
}
