// Stand-in for Minecraft's class_9381: only what this mod calls.
package net.minecraft;

public class class_9381 {
}
