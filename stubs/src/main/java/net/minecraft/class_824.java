// Stand-in for Minecraft's class_824: only what this mod calls.
package net.minecraft;

public class class_824 {
}
