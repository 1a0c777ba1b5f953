// Stand-in for Minecraft's class_4643: only what this mod calls.
package net.minecraft;

public class class_4643 {
}
