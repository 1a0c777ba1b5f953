// Stand-in for Minecraft's class_3887: only what this mod calls.
package net.minecraft;

public class class_3887<T, U> {
}
