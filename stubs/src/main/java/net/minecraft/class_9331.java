// Stand-in for Minecraft's class_9331: only what this mod calls.
package net.minecraft;

public class class_9331 {
}
