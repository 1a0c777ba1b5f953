// Stand-in for Minecraft's class_3447: only what this mod calls.
package net.minecraft;

public class class_3447 {
}
