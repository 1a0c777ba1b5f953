// Stand-in for Minecraft's class_5808: only what this mod calls.
package net.minecraft;

public class class_5808 {
}
