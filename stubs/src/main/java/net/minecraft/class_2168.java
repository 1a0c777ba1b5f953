// Stand-in for Minecraft's class_2168: only what this mod calls.
package net.minecraft;

public class class_2168 {
}
