// Stand-in for Minecraft's class_583: only what this mod calls.
package net.minecraft;

public class class_583<T> {
}
