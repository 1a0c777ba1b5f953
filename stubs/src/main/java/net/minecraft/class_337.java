// Stand-in for Minecraft's class_337: only what this mod calls.
package net.minecraft;

public class class_337 {
}
