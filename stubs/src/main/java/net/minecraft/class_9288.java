// Stand-in for Minecraft's class_9288: only what this mod calls.
package net.minecraft;

public class class_9288 {
}
