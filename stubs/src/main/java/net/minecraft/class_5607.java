// Stand-in for Minecraft's class_5607: only what this mod calls.
package net.minecraft;

public class class_5607 {
}
