// Stand-in for Minecraft's class_1309: only what this mod calls.
package net.minecraft;

public class class_1309 {
}
