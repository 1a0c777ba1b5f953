// Stand-in for NeoForge's IItemHandler: slot-based item storage.
package net.neoforged.neoforge.items;

import net.minecraft.class_1799;

public interface IItemHandler {
    int getSlots();

    class_1799 getStackInSlot(int slot);
}
