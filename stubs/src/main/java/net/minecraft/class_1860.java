// Stand-in for Minecraft's class_1860: only what this mod calls.
package net.minecraft;

public interface class_1860<T> {
}
