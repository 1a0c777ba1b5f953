// Stand-in for Minecraft's class_9424: only what this mod calls.
package net.minecraft;

public class class_9424 {
    public static class class_9425 {
    }
}
