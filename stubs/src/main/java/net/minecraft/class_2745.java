// Stand-in for Minecraft's class_2745: only what this mod calls.
package net.minecraft;

public class class_2745 {
}
