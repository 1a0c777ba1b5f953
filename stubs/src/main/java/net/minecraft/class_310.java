// Stand-in for Minecraft's class_310: only what this mod calls.
package net.minecraft;

public class class_310 {
}
