// Stand-in for Minecraft's class_1496: only what this mod calls.
package net.minecraft;

public class class_1496 {
}
