// Stand-in for Minecraft's class_989: only what this mod calls.
package net.minecraft;

public class class_989 {
}
