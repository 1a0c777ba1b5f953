// Stand-in for Minecraft's class_702: only what this mod calls.
package net.minecraft;

public class class_702 {
}
