// Stand-in for Minecraft's GameMasterBlock (class_5552): only what this mod calls.
package net.minecraft;

public interface class_5552 {
}
