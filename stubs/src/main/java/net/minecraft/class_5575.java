// Stand-in for Minecraft's class_5575: only what this mod calls.
package net.minecraft;

public class class_5575<T, U> {
}
