// Stand-in for Minecraft's class_4606: only what this mod calls.
package net.minecraft;

public class class_4606<T, U> {
}
