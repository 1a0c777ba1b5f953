// Stand-in for Fabric's StrippableBlockRegistry: only what this mod calls.
package net.fabricmc.fabric.api.registry;

public class StrippableBlockRegistry {
}
