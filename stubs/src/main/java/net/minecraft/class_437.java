// Stand-in for Minecraft's class_437: only what this mod calls.
package net.minecraft;

public class class_437 {
}
