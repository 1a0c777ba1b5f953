// Stand-in for Minecraft's class_2754: only what this mod calls.
package net.minecraft;

public class class_2754<T> {
}
