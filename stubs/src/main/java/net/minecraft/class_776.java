// Stand-in for Minecraft's class_776: only what this mod calls.
package net.minecraft;

public class class_776 {
}
