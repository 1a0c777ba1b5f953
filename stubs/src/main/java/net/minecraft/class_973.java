// Stand-in for Minecraft's class_973: only what this mod calls.
package net.minecraft;

public class class_973 {
}
