// Stand-in for Minecraft's class_897: only what this mod calls.
package net.minecraft;

public class class_897<T> {
}
