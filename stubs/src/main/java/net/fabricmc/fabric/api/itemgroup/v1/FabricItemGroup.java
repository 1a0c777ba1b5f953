// Stand-in for Fabric's FabricItemGroup: only what this mod calls.
package net.fabricmc.fabric.api.itemgroup.v1;

public class FabricItemGroup {
}
