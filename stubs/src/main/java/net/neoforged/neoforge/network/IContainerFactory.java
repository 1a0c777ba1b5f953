// Stand-in for NeoForge's IContainerFactory: builds a client-side menu with the extra data the server sent.
package net.neoforged.neoforge.network;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_9129;

@FunctionalInterface
public interface IContainerFactory<T extends class_1703> {
    T create(int windowId, class_1661 inventory, class_9129 data);
}
