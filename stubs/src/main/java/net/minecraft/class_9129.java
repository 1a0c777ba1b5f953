// Stand-in for Minecraft's class_9129: only what this mod calls.
package net.minecraft;

public class class_9129 {
}
