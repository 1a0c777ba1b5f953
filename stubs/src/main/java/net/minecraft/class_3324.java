// Stand-in for Minecraft's class_3324: only what this mod calls.
package net.minecraft;

public class class_3324 {
}
