// Stand-in for Minecraft's class_332: only what this mod calls.
package net.minecraft;

public class class_332 {
}
