// Stand-in for Minecraft's class_636: only what this mod calls.
package net.minecraft;

public class class_636 {
}
