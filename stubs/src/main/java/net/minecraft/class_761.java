// Stand-in for Minecraft's class_761: only what this mod calls.
package net.minecraft;

public class class_761 {
}
