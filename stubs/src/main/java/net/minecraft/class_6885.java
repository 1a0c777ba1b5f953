// Stand-in for Minecraft's class_6885: only what this mod calls.
package net.minecraft;

public class class_6885<T> {
}
