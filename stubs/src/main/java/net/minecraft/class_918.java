// Stand-in for Minecraft's class_918: only what this mod calls.
package net.minecraft;

public class class_918 {
}
