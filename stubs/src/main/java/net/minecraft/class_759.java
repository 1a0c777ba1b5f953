// Stand-in for Minecraft's HeldItemRenderer / ItemInHandRenderer (class_759): only what this mod calls.
package net.minecraft;

public class class_759 {
}
