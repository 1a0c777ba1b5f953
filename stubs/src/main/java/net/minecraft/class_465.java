// Stand-in for Minecraft's class_465: only what this mod calls.
package net.minecraft;

public class class_465<T> {
}
