// Stand-in for Minecraft's class_783: only what this mod calls.
package net.minecraft;

public class class_783 {
}
