// Stand-in for Minecraft's class_922: only what this mod calls.
package net.minecraft;

public class class_922<T, U> {
}
