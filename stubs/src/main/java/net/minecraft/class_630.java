// Stand-in for Minecraft's class_630: only what this mod calls.
package net.minecraft;

public class class_630 {
}
