// Stand-in for Minecraft's class_296: only what this mod calls.
package net.minecraft;

public class class_296 {
}
