// Stand-in for Minecraft's class_703: only what this mod calls.
package net.minecraft;

public class class_703 {
}
