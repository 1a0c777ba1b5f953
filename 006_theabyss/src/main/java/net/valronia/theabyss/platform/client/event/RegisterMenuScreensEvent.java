/*
 * Lets listeners bind a menu type to a ScreenConstructor. The generic bounds tie the two together:
 * U must be a class_437 that is also a class_3936 of the same M. A factory is therefore accepted
 * only for a menu type whose menus it can take.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows screen constructors to be registered for menu types.
 */
public abstract class RegisterMenuScreensEvent extends Event {

    /**
     * Registers a screen constructor for a given menu type.
     */
    public abstract <M extends class_1703, U extends class_437 & class_3936<M>> void register(
            class_3917<? extends M> menuType, ScreenConstructor<M, U> factory);

    /**
     * Constructs a screen for a menu.
     */
    @FunctionalInterface
    public interface ScreenConstructor<M extends class_1703, U extends class_437 & class_3936<M>> {
        U create(M menu, class_1661 inventory, class_2561 title);
    }
}
