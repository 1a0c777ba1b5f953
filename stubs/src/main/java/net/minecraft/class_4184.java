// Stand-in for Minecraft's class_4184: only what this mod calls.
package net.minecraft;

public class class_4184 {
}
