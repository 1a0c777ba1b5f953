// Stand-in for Minecraft's class_5804: only what this mod calls.
package net.minecraft;

public class class_5804 {
}
