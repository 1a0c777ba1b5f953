// Stand-in for Minecraft's class_128: only what this mod calls.
package net.minecraft;

public class class_128 {
}
