// Stand-in for Minecraft's class_2477: only what this mod calls.
package net.minecraft;

public class class_2477 {
}
