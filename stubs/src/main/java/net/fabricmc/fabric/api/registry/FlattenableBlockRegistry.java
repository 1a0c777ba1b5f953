// Stand-in for Fabric's FlattenableBlockRegistry: only what this mod calls.
package net.fabricmc.fabric.api.registry;

public class FlattenableBlockRegistry {
}
