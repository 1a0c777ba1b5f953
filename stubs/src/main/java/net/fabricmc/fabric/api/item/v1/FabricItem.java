// Stand-in for Fabric's FabricItem: only what this mod calls.
package net.fabricmc.fabric.api.item.v1;

public interface FabricItem {
}
