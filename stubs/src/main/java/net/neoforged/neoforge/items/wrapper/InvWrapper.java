// Stand-in for NeoForge's InvWrapper: a container seen as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Read-only; NeoForge's InvWrapper also inserts and extracts items.
 */
public class InvWrapper implements IItemHandler {
    private final class_1263 inv;

    public InvWrapper(class_1263 inv) {
        this.inv = inv;
    }

    public class_1263 getInv() {
        return inv;
    }

    @Override
    public int getSlots() {
        return inv.method_5439();
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return inv.method_5438(slot);
    }
}
