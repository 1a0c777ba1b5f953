// Stand-in for Minecraft's class_241: only what this mod calls.
package net.minecraft;

public class class_241 {
}
