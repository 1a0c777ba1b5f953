package net.valronia.theabyss.platform.capabilities;

import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows item-handler capabilities to be registered for block entities and blocks.
 */
public abstract class RegisterCapabilitiesEvent extends Event {

    /**
     * Registers an item handler for a block entity that is both a container and sided
     * ({@link class_1278}).
     */
    public abstract <BE extends class_2586 & class_1278> void registerSidedItemContainer(
            class_2591<BE> blockEntityType);

    /**
     * Registers an item handler for a (non-sided) container block entity.
     */
    public abstract <BE extends class_2586 & class_1263> void registerItemContainer(
            class_2591<BE> blockEntityType);

    /**
     * Registers an item handler for the given chest blocks.
     */
    public abstract void registerChestItemContainer(class_2248... blocks);
}
