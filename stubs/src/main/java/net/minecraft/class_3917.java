// Stand-in for Minecraft's class_3917: only what this mod calls.
package net.minecraft;

public class class_3917<T> {
}
