// Stand-in for Fabric API's ItemStorage: the lookup of item storages of blocks, by side.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.minecraft.class_2350;

public final class ItemStorage {
    public static final BlockApiLookup<InventoryStorage, class_2350> SIDED = new BlockApiLookup<>();

    private ItemStorage() {
    }
}
