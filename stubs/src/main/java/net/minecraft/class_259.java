// Stand-in for Minecraft's class_259: only what this mod calls.
package net.minecraft;

public class class_259 {
}
