// Stand-in for Minecraft's class_562: only what this mod calls.
package net.minecraft;

public class class_562<T> {
}
