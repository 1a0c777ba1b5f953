// Stand-in for Minecraft's class_2794: only what this mod calls.
package net.minecraft;

public class class_2794 {
}
