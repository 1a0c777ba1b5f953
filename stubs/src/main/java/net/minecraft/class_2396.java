// Stand-in for Minecraft's class_2396: only what this mod calls.
package net.minecraft;

public class class_2396<T> {
}
