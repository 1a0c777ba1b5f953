// Stand-in for Minecraft's class_435: only what this mod calls.
package net.minecraft;

public class class_435 {
}
