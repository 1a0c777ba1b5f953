// Stand-in for Minecraft's class_7876: only what this mod calls.
package net.minecraft;

public class class_7876<T> {
}
