// Stand-in for Minecraft's class_4506: only what this mod calls.
package net.minecraft;

public class class_4506 {
}
