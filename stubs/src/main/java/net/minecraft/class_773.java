// Stand-in for Minecraft's class_773: only what this mod calls.
package net.minecraft;

public class class_773 {
}
