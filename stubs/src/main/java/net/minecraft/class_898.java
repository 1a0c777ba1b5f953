// Stand-in for Minecraft's class_898: only what this mod calls.
package net.minecraft;

public class class_898 {
}
