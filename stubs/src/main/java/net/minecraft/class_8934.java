// Stand-in for Minecraft's class_8934: only what this mod calls.
package net.minecraft;

public class class_8934 {
}
