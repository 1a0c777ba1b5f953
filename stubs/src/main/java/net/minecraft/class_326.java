// Stand-in for Minecraft's class_326: only what this mod calls.
package net.minecraft;

public class class_326 {
}
