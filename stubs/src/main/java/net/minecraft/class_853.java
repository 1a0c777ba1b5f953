// Stand-in for Minecraft's class_853: only what this mod calls.
package net.minecraft;

public class class_853 {
}
