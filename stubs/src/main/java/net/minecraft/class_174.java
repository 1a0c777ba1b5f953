// Stand-in for Minecraft's class_174: only what this mod calls.
package net.minecraft;

public class class_174 {
}
