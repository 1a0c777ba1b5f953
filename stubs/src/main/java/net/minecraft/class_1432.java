// Stand-in for Minecraft's class_1432: only what this mod calls.
package net.minecraft;

public class class_1432 {
}
