// Stand-in for Minecraft's class_290: only what this mod calls.
package net.minecraft;

public class class_290 {
}
