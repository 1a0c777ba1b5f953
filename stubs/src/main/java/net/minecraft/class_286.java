// Stand-in for Minecraft's class_286: only what this mod calls.
package net.minecraft;

public class class_286 {
}
