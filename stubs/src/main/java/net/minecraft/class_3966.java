// Stand-in for Minecraft's class_3966: only what this mod calls.
package net.minecraft;

public class class_3966 {
}
