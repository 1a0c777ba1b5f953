// Stand-in for Minecraft's class_243: only what this mod calls.
package net.minecraft;

public class class_243 {
}
