// Stand-in for Minecraft's class_8786: only what this mod calls.
package net.minecraft;

public class class_8786<T> {
}
