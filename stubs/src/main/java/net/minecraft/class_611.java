// Stand-in for Minecraft's class_611: only what this mod calls.
package net.minecraft;

public class class_611<T> {
}
