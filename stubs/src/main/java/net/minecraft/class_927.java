// Stand-in for Minecraft's class_927: only what this mod calls.
package net.minecraft;

public class class_927<T, U> {
}
