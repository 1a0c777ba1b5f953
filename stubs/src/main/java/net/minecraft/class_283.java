// Stand-in for Minecraft's class_283: only what this mod calls.
package net.minecraft;

public class class_283 {
}
