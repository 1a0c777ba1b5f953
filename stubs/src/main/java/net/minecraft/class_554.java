// Stand-in for Minecraft's class_554: only what this mod calls.
package net.minecraft;

public class class_554 {
}
