// Stand-in for NeoForge's BlockEntityTypeAddBlocksEvent: lets mods add blocks to block entity types (mod bus).
package net.neoforged.neoforge.event;

import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BlockEntityTypeAddBlocksEvent extends Event implements IModBusEvent {
    public BlockEntityTypeAddBlocksEvent() {
    }

    /** Adds the blocks to the block entity type's valid blocks, in order. */
    public void modify(class_2591<?> blockEntityType, class_2248... blocksToAdd) {
        for (class_2248 block : blocksToAdd) {
            blockEntityType.addSupportedBlock(block);
        }
    }
}
