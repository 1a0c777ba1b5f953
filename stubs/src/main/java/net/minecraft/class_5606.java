// Stand-in for Minecraft's class_5606: only what this mod calls.
package net.minecraft;

public class class_5606 {
}
