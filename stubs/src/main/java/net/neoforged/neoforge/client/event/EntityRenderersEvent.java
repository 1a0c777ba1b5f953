// Stand-in for NeoForge's EntityRenderersEvent: registration events for entity and block entity renderers and model layers (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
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
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    protected EntityRenderersEvent() {
    }

    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public RegisterLayerDefinitions() {
        }

        private final Map<class_5601, Supplier<class_5607>> layers = new LinkedHashMap<>();

        public void registerLayerDefinition(class_5601 layerLocation, Supplier<class_5607> supplier) {
            layers.put(layerLocation, supplier);
        }

        public Map<class_5601, Supplier<class_5607>> getLayers() {
            return layers;
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        public RegisterRenderers() {
        }

        private final Map<class_1299<?>, class_5617<?>> entityRenderers = new LinkedHashMap<>();
        private final Map<class_2591<?>, class_5614<?>> blockEntityRenderers = new LinkedHashMap<>();

        /**
         * Only records the provider in the map, whereas NeoForge's method registers it with the
         * game's entity renderer registry at once; nothing reaches the game from this call, and a
         * second call for the same type replaces the first.
         */
        public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> entityType, class_5617<T> provider) {
            entityRenderers.put(entityType, provider);
        }

        /**
         * Likewise only stored here; NeoForge registers it with the game's block entity renderers
         * directly.
         */
        public <T extends class_2586> void registerBlockEntityRenderer(class_2591<? extends T> blockEntityType, class_5614<T> provider) {
            blockEntityRenderers.put(blockEntityType, provider);
        }

        public Map<class_1299<?>, class_5617<?>> getEntityRenderers() {
            return entityRenderers;
        }

        public Map<class_2591<?>, class_5614<?>> getBlockEntityRenderers() {
            return blockEntityRenderers;
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<class_8685.class_7920, class_897<? extends class_1657>> skinMap;

        public AddLayers(Map<class_8685.class_7920, class_897<? extends class_1657>> skinMap) {
            this.skinMap = skinMap;
        }

        public Set<class_8685.class_7920> getSkins() {
            return skinMap.keySet();
        }

        @SuppressWarnings("unchecked")
        public <R extends class_897<? extends class_1657>> R getSkin(class_8685.class_7920 skinModel) {
            return (R) skinMap.get(skinModel);
        }
    }
}
