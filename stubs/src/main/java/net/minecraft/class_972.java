// Stand-in for Minecraft's class_972: only what this mod calls.
package net.minecraft;

public class class_972 {
}
