// Stand-in for Minecraft's class_1702: only what this mod calls.
package net.minecraft;

public class class_1702 {
}
