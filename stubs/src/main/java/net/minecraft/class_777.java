// Stand-in for Minecraft's class_777: only what this mod calls.
package net.minecraft;

public class class_777 {
}
