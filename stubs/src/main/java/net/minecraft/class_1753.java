// Stand-in for Minecraft's class_1753: only what this mod calls.
package net.minecraft;

public class class_1753 {
}
