// Stand-in for Minecraft's class_4158: only what this mod calls.
package net.minecraft;

public class class_4158 {
}
