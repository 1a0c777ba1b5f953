// Stand-in for Minecraft's Enemy (class_1569): only what this mod calls.
package net.minecraft;

/** Marker of hostile mobs. */
public interface class_1569 {
}
