// Stand-in for Minecraft's class_560: only what this mod calls.
package net.minecraft;

public class class_560<T> {
}
