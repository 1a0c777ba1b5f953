// Stand-in for Fabric's FuelRegistry: only what this mod calls.
package net.fabricmc.fabric.api.registry;

public class FuelRegistry {
}
