/*
 * Two registration events, one for each kind of colour handler. Item registers item handlers for
 * items and also exposes the block colours. Block registers block handlers and can look up the
 * handler already assigned to a block, returning null if there is none. Subclasses provide the
 * real registries, and these classes only define the contract.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_324;
import net.minecraft.class_325;
import net.minecraft.class_326;
import net.valronia.theabyss.platform.event.Event;

import org.jspecify.annotations.Nullable;

/**
 * Loader-neutral registration of block and item color handlers.
 */
public abstract class RegisterColorHandlersEvent extends Event {

    /**
     * Allows item color handlers to be registered.
     */
    public abstract static class Item extends RegisterColorHandlersEvent {

        public abstract class_325 getItemColors();

        public abstract class_324 getBlockColors();

        /**
         * Varargs: the same handler is applied to every item listed.
         */
        public abstract void register(class_326 itemColor, class_1935... items);
    }

    /**
     * Allows block color handlers to be registered.
     */
    public abstract static class Block extends RegisterColorHandlersEvent {

        public abstract class_324 getBlockColors();

        /**
         * Varargs: the same handler is applied to every block listed.
         */
        public abstract void register(class_322 blockColor, class_2248... blocks);

        /**
         * Returns the color handler for the given block, or {@code null}.
         */
        public abstract @Nullable class_322 getColor(class_2248 block);
    }
}
