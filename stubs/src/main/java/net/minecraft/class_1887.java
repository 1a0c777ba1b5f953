// Stand-in for Minecraft's class_1887: only what this mod calls.
package net.minecraft;

public class class_1887 {
}
