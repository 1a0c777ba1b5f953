// Stand-in for Minecraft's class_5777: only what this mod calls.
package net.minecraft;

public class class_5777 {
}
