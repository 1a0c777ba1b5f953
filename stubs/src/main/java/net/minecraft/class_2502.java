// Stand-in for Minecraft's class_2502: only what this mod calls.
package net.minecraft;

public class class_2502 {
}
