// Stand-in for Fabric's FabricLoader: only what this mod calls.
package net.fabricmc.loader.api;

public class FabricLoader {
}
