// Stand-in for Minecraft's class_2769: only what this mod calls.
package net.minecraft;

public class class_2769<T> {
}
