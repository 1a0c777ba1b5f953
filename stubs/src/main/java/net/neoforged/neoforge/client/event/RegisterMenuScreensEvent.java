// Stand-in for NeoForge's RegisterMenuScreensEvent: collects the screen factories of menu types (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
    public RegisterMenuScreensEvent() {
    }

    private final Map<class_3917<?>, ScreenConstructor<?, ?>> screens = new LinkedHashMap<>();

    public <M extends class_1703, U extends class_437 & class_3936<M>> void register(class_3917<? extends M> menuType,
            ScreenConstructor<M, U> factory) {
        // A repeated menu type silently replaces its factory here, unlike NeoForge, whose
        // registration throws on a duplicate.
        screens.put(menuType, factory);
    }

    public Map<class_3917<?>, ScreenConstructor<?, ?>> getScreens() {
        return screens;
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends class_1703, U extends class_437 & class_3936<T>> {
        U create(T menu, class_1661 inventory, class_2561 title);
    }
}
