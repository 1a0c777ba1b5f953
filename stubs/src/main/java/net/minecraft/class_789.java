// Stand-in for Minecraft's class_789: only what this mod calls.
package net.minecraft;

public class class_789 {
}
