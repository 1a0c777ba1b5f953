// Stand-in for Minecraft's class_265: only what this mod calls.
package net.minecraft;

public class class_265 {
}
