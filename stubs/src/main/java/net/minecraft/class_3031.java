// Stand-in for Minecraft's class_3031: only what this mod calls.
package net.minecraft;

public class class_3031<T> {
}
