// Stand-in for Minecraft's class_2752: only what this mod calls.
package net.minecraft;

public class class_2752 {
}
