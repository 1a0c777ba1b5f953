// Stand-in for Minecraft's class_909: only what this mod calls.
package net.minecraft;

public class class_909<T, U> {
}
