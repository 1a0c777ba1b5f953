// Stand-in for Minecraft's class_2361: only what this mod calls.
package net.minecraft;

public class class_2361<T> {
}
