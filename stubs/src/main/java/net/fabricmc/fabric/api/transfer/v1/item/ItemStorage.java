// Stand-in for Fabric's ItemStorage: only what this mod calls.
package net.fabricmc.fabric.api.transfer.v1.item;

public class ItemStorage {
}
