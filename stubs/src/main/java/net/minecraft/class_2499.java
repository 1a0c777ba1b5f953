// Stand-in for Minecraft's class_2499: only what this mod calls.
package net.minecraft;

public class class_2499 {
}
