// Stand-in for Minecraft's class_287: only what this mod calls.
package net.minecraft;

public class class_287 {
}
