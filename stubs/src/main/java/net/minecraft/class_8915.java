// Stand-in for Minecraft's class_8915: only what this mod calls.
package net.minecraft;

public class class_8915 {
}
