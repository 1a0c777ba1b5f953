// Stand-in for Minecraft's class_324: only what this mod calls.
package net.minecraft;

public class class_324 {
}
