// Stand-in for Minecraft's MenuScreens / HandledScreens (class_3929): the screen factory of each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    /** register(type, factory): a menu type gets one screen factory. */
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type,
            class_3930<M, U> factory) {
        if (PROVIDERS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    /** getProvider(type), or null. */
    public static class_3930<?, ?> method_17541(class_3917<?> type) {
        return PROVIDERS.get(type);
    }

    /** A screen factory for a menu. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        U create(T menu, class_1661 inventory, class_2561 title);
    }
}
