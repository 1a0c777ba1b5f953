// Stand-in for NeoForge's IMenuTypeExtension: menu types whose client side takes extra data.
package net.neoforged.neoforge.common.extensions;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension {
    /** The factories of the menu types made here (the client builds the menu with the received data). */
    Map<class_3917<?>, IContainerFactory<?>> FACTORIES = new WeakHashMap<>();

    static <T extends class_1703> class_3917<T> create(IContainerFactory<T> factory) {
        class_3917<T> type = new class_3917<>((containerId, inventory) -> factory.create(containerId, inventory, null),
                class_7701.field_40183);
        FACTORIES.put(type, factory);
        return type;
    }
}
