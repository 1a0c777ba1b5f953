// Stand-in for Minecraft's class_2975: only what this mod calls.
package net.minecraft;

public class class_2975<T, U> {
}
