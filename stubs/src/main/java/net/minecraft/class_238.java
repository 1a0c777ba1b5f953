// Stand-in for Minecraft's class_238: only what this mod calls.
package net.minecraft;

public class class_238 {
}
