// Stand-in for Minecraft's class_2577: only what this mod calls.
package net.minecraft;

public class class_2577 {
}
