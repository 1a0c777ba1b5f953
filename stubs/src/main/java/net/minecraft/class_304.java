// Stand-in for Minecraft's class_304: only what this mod calls.
package net.minecraft;

public class class_304 {
}
