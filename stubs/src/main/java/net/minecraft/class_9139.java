// Stand-in for Minecraft's class_9139: only what this mod calls.
package net.minecraft;

public class class_9139<T, U> {
}
