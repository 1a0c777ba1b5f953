// Stand-in for Minecraft's class_620: only what this mod calls.
package net.minecraft;

public class class_620<T> {
}
