// Stand-in for Minecraft's class_342: only what this mod calls.
package net.minecraft;

public class class_342 {
}
