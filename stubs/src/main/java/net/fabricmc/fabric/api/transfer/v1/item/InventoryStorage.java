// Stand-in for Fabric API's InventoryStorage: a container's slots seen from one side (null: all slots).
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

/**
 * Holds the container and side and lists slot numbers; Fabric API's InventoryStorage is instead an
 * interface giving a storage for each slot.
 */
public final class InventoryStorage {
    private final class_1263 inventory;
    private final class_2350 side;

    private InventoryStorage(class_1263 inventory, class_2350 side) {
        this.inventory = inventory;
        this.side = side;
    }

    public static InventoryStorage of(class_1263 inventory, class_2350 direction) {
        return new InventoryStorage(inventory, direction);
    }

    public class_1263 inventory() {
        return inventory;
    }

    /** The slot numbers this side sees. */
    public int[] slots() {
        if (side != null && inventory instanceof class_1278 sided) {
            return sided.method_5494(side);
        }
        int[] all = new int[inventory.method_5439()];
        for (int i = 0; i < all.length; i++) all[i] = i;
        return all;
    }

    public class_1799 stack(int slot) {
        return inventory.method_5438(slot);
    }
}
