// Stand-in for Minecraft's class_7923: only what this mod calls.
package net.minecraft;

public class class_7923 {
}
