/*
 * Connects the mod's platform-neutral client render registration to Fabric. It puts blocks into
 * render layers and installs the model extras. It then posts registration events on AbyssEventBus
 * whose callbacks forward each layer definition, block-entity renderer and entity renderer
 * straight into the matching Fabric or vanilla registry. Subscribers must be registered before
 * register() runs, otherwise they miss these one-time events.
 */
package net.valronia.theabyss.fabric.client;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.valronia.theabyss.client.renderer.BlockRenderLayers;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

/** Installs NeoForge-style client render events through Fabric's registration APIs. */
public final class FabricRenderRegistrations {
    private FabricRenderRegistrations() {
    }

    public static void register() {
        // Each block is paired with its layer as BlockRenderLayers supplies them.
        BlockRenderLayers.forEach(BlockRenderLayerMap.INSTANCE::putBlock);
        FabricModelExtras.register();
        AbyssEventBus.post(new EntityRenderersEvent.RegisterLayerDefinitions() {
            @Override
            public void registerLayerDefinition(class_5601 location, Supplier<class_5607> factory) {
                EntityModelLayerRegistry.registerModelLayer(location, factory::get);
            }
        });
        AbyssEventBus.post(new EntityRenderersEvent.RegisterRenderers() {
            @Override
            public <T extends class_2586> void registerBlockEntityRenderer(class_2591<? extends T> type, class_5614<T> provider) {
                class_5616.method_32144(type, provider);
            }

            @Override
            public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> type, class_5617<T> provider) {
                EntityRendererRegistry.register(type, provider);
            }
        });
    }

    /**
     * Posts AddLayers so subscribers can attach render layers to player renderers. getSkins
     * returns the map's live key set.
     */
    public static void addLayers(Map<class_8685.class_7920, class_897<? extends class_1657>> playerRenderers) {
        AbyssEventBus.post(new EntityRenderersEvent.AddLayers() {
            @Override
            public Set<class_8685.class_7920> getSkins() {
                return playerRenderers.keySet();
            }

            @Override
            @SuppressWarnings("unchecked")
            public <R extends class_897<? extends class_1657>> R getSkin(class_8685.class_7920 skin) {
                // The cast is unchecked, so a caller asking for the wrong renderer type gets a
                // ClassCastException only where the result is used.
                return (R) playerRenderers.get(skin);
            }
        });
    }
}
