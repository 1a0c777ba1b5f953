// Stand-in for Minecraft's class_365: only what this mod calls.
package net.minecraft;

public class class_365 {
}
