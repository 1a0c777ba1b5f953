// Stand-in for Minecraft's class_978: only what this mod calls.
package net.minecraft;

public class class_978 {
}
