// Stand-in for Fabric's KeyBindingHelper: only what this mod calls.
package net.fabricmc.fabric.api.client.keybinding.v1;

public class KeyBindingHelper {
}
