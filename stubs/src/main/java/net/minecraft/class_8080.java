// Stand-in for Minecraft's class_8080: only what this mod calls.
package net.minecraft;

public class class_8080 {
}
