// Stand-in for Minecraft's class_976: only what this mod calls.
package net.minecraft;

public class class_976 {
}
