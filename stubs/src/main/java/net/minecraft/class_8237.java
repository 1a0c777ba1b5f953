// Stand-in for Minecraft's class_8237: only what this mod calls.
package net.minecraft;

public class class_8237 {
}
