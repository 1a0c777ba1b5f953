// Stand-in for Minecraft's class_591: only what this mod calls.
package net.minecraft;

public class class_591<T> {
}
