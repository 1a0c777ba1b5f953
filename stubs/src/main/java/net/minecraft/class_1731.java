// Stand-in for Minecraft's class_1731: only what this mod calls.
package net.minecraft;

public class class_1731 {
}
