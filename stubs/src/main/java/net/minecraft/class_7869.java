// Stand-in for Minecraft's class_7869: only what this mod calls.
package net.minecraft;

public class class_7869 {
}
