// Stand-in for NeoForge's Capabilities: the capabilities this mod provides.
package net.neoforged.neoforge.capabilities;

import net.minecraft.class_2350;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    private Capabilities() {
    }

    public static final class ItemHandler {
        /** Item storage of a block, seen from a side (null for no side). */
        public static final BlockCapability<IItemHandler, class_2350> BLOCK =
                new BlockCapability<>("item_handler", IItemHandler.class, class_2350.class);

        private ItemHandler() {
        }
    }
}
