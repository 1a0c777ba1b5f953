// Stand-in for Minecraft's class_6916: only what this mod calls.
package net.minecraft;

public class class_6916 {
}
