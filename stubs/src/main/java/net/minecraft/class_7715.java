// Stand-in for Minecraft's class_7715: only what this mod calls.
package net.minecraft;

public class class_7715 {
}
