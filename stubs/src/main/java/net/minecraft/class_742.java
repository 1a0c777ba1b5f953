// Stand-in for Minecraft's class_742: only what this mod calls.
package net.minecraft;

public class class_742 {
}
