// Stand-in for Minecraft's class_9274: only what this mod calls.
package net.minecraft;

public class class_9274 {
}
