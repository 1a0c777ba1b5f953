// Stand-in for NeoForge's FurnaceFuelBurnTimeEvent: posted when a furnace asks how long an item burns; setting a
// burn time overrides the item's own.
package net.neoforged.neoforge.event.furnace;

import net.minecraft.class_1799;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class FurnaceFuelBurnTimeEvent extends Event implements ICancellableEvent {
    private final class_1799 itemStack;
    private int burnTime;

    public FurnaceFuelBurnTimeEvent(class_1799 itemStack, int burnTime) {
        this.itemStack = itemStack;
        this.burnTime = burnTime;
    }

    public class_1799 getItemStack() {
        return itemStack;
    }

    public int getBurnTime() {
        return burnTime;
    }

    /** Sets the burn time and cancels the event, so the value is final. */
    public void setBurnTime(int burnTime) {
        if (burnTime >= 0) {
            this.burnTime = burnTime;
            setCanceled(true);
        }
    }
}
