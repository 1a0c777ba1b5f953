// Stand-in for Minecraft's class_998: only what this mod calls.
package net.minecraft;

public class class_998 {
}
