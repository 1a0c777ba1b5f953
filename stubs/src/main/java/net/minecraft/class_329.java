// Stand-in for Minecraft's class_329: only what this mod calls.
package net.minecraft;

public class class_329 {
}
