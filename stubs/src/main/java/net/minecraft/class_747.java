// Stand-in for Minecraft's class_747: only what this mod calls.
package net.minecraft;

public class class_747 {
}
