// Stand-in for Fabric's InventoryStorage: only what this mod calls.
package net.fabricmc.fabric.api.transfer.v1.item;

public class InventoryStorage {
}
