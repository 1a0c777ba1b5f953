// Stand-in for Minecraft's class_325: only what this mod calls.
package net.minecraft;

public class class_325 {
}
