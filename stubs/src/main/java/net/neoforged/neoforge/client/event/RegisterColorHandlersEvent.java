// Stand-in for NeoForge's RegisterColorHandlersEvent: collects block and item colour handlers (mod bus).
package net.neoforged.neoforge.client.event;

import net.neoforged.fml.event.IModBusEvent;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_324;
import net.minecraft.class_325;
import net.minecraft.class_326;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    protected RegisterColorHandlersEvent() {
    }

    public static class Block extends RegisterColorHandlersEvent implements IModBusEvent {
        private final class_324 blockColors;

        public Block(class_324 blockColors) {
            this.blockColors = blockColors;
        }

        public class_324 getBlockColors() {
            return blockColors;
        }

        public void register(class_322 blockColor, class_2248... blocks) {
            blockColors.method_1690(blockColor, blocks);
        }
    }

    public static class Item extends RegisterColorHandlersEvent implements IModBusEvent {
        private final class_325 itemColors;
        private final class_324 blockColors;

        public Item(class_325 itemColors, class_324 blockColors) {
            this.itemColors = itemColors;
            this.blockColors = blockColors;
        }

        public class_325 getItemColors() {
            return itemColors;
        }

        public class_324 getBlockColors() {
            return blockColors;
        }

        public void register(class_326 itemColor, class_1935... items) {
            itemColors.method_1708(itemColor, items);
        }
    }
}
