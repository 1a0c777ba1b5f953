// Stand-in for NeoForge's SidedInvWrapper: the slots of a sided container that one face exposes, as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.neoforged.neoforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler {
    private final class_1278 inv;
    private final class_2350 side;

    public SidedInvWrapper(class_1278 inv, class_2350 side) {
        this.inv = inv;
        this.side = side;
    }

    @Override
    public int getSlots() {
        return inv.method_5494(side).length;
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return inv.method_5438(inv.method_5494(side)[slot]);
    }
}
