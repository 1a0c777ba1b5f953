// Stand-in for Minecraft's class_563: only what this mod calls.
package net.minecraft;

public class class_563<T> {
}
