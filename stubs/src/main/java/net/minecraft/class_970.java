// Stand-in for Minecraft's class_970: only what this mod calls.
package net.minecraft;

public class class_970 {
}
