/*
 * Functional interface that builds a menu of type T when given a container id and the player's
 * inventory.
 */
package net.valronia.theabyss.platform.network;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_9129;

import org.jspecify.annotations.Nullable;

/** Creates a menu from its container id, the player inventory and optional extra data. */
@FunctionalInterface
public interface IContainerFactory<T extends class_1703> {

    /**
     * extraData may be null, so implementations must cope without it.
     */
    T create(int containerId, class_1661 playerInventory, @Nullable class_9129 extraData);
}
