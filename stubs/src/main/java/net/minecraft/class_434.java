// Stand-in for Minecraft's class_434: only what this mod calls.
package net.minecraft;

public class class_434 {
}
