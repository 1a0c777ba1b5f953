package net.valronia.theabyss.platform.client.event;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5614;
import net.minecraft.class_5617;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.valronia.theabyss.platform.event.Event;

/**
 * Loader-neutral registration of entity and block-entity renderers, their layers, and layer
 * definitions.
 */
public abstract class EntityRenderersEvent extends Event {

    /**
     * Allows renderer layers to be added to player skins.
     */
    public abstract static class AddLayers extends EntityRenderersEvent {

        /**
         * Returns the skin types which can have layers added to them.
         */
        public abstract Set<class_8685.class_7920> getSkins();

        /**
         * Returns the player renderer for the given skin type.
         */
        public abstract <R extends class_897<? extends class_1657>> R getSkin(
                class_8685.class_7920 name);
    }

    /**
     * Allows renderers to be registered for entities and block entities.
     */
    public abstract static class RegisterRenderers extends EntityRenderersEvent {

        /**
         * Sets a custom renderer to handle the given entity type.
         */
        public abstract <T extends class_1297> void registerEntityRenderer(
                class_1299<? extends T> entityType, class_5617<T> renderProvider);

        /**
         * Registers a custom renderer to handle the given block entity type.
         */
        public abstract <T extends class_2586> void registerBlockEntityRenderer(
                class_2591<? extends T> blockEntityType, class_5614<T> renderProvider);
    }

    /**
     * Allows layer definitions to be registered.
     */
    public abstract static class RegisterLayerDefinitions extends EntityRenderersEvent {

        /**
         * Registers a layer for later use.
         */
        public abstract void registerLayerDefinition(
                class_5601 location, Supplier<class_5607> supplier);
    }
}
