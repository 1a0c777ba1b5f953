// Stand-in for Minecraft's class_9279: only what this mod calls.
package net.minecraft;

public class class_9279 {
}
