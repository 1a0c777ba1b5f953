// Stand-in for Minecraft's class_1707: only what this mod calls.
package net.minecraft;

public class class_1707 {
}
