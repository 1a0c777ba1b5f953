// Stand-in for Minecraft's class_5138: only what this mod calls.
package net.minecraft;

public class class_5138 {
}
