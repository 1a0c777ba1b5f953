// Stand-in for Minecraft's class_357: only what this mod calls.
package net.minecraft;

public class class_357 {
}
