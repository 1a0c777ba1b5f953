// Stand-in for Minecraft's class_308: only what this mod calls.
package net.minecraft;

public class class_308 {
}
