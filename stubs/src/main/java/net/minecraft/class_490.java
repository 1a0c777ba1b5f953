// Stand-in for Minecraft's class_490: only what this mod calls.
package net.minecraft;

public class class_490 {
}
