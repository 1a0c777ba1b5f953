// Stand-in for Minecraft's class_3883: only what this mod calls.
package net.minecraft;

public class class_3883<T, U> {
}
