// Stand-in for Minecraft's class_6895: only what this mod calls.
package net.minecraft;

public class class_6895 {
}
