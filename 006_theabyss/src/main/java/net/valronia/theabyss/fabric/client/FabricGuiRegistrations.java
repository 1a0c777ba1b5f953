/*
 * Posts the key mapping, menu screen and GUI layer registration events. Each registration goes to
 * Fabric's key binding helper, the menu screen registry or FabricHudLayers. It also hooks every
 * screen after init so that FabricHudLayers.screenPost runs after that screen renders.
 */
package net.valronia.theabyss.fabric.client;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.valronia.theabyss.fabric.event.FabricHudLayers;
import net.valronia.theabyss.platform.client.event.RegisterGuiLayersEvent;
import net.valronia.theabyss.platform.client.event.RegisterKeyMappingsEvent;
import net.valronia.theabyss.platform.client.event.RegisterMenuScreensEvent;
import net.valronia.theabyss.platform.client.gui.GuiLayer;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.services.GuiPlatformHooks;

/**
 * Translates client UI registrations onto Fabric's own events and APIs. Each registration event is
 * posted on the bus and backed by the corresponding Fabric registry.
 */
public final class FabricGuiRegistrations {
    private FabricGuiRegistrations() {
    }

    public static void installHooks() {
        GuiPlatformHooks.install(new FabricGuiPlatformHooks());
    }

    public static void register() {
        AbyssEventBus.post(new RegisterKeyMappingsEvent() {
            @Override
            public void register(class_304 mapping) {
                KeyBindingHelper.registerKeyBinding(mapping);
            }
        });
        AbyssEventBus.post(new RegisterMenuScreensEvent() {
            @Override
            public <M extends class_1703, U extends class_437 & class_3936<M>> void register(class_3917<? extends M> type, ScreenConstructor<M, U> constructor) {
                // The common constructor is adapted by method reference into the screen factory
                // that the registry expects.
                class_3929.method_17542(type, constructor::create);
            }
        });
        AbyssEventBus.post(new RegisterGuiLayersEvent() {
            @Override
            public void registerAbove(class_2960 anchor, class_2960 id, GuiLayer layer) {
                // Both directions only forward the anchor id, the new id and the layer to
                // FabricHudLayers.
                FabricHudLayers.above(anchor, id, layer);
            }

            @Override
            public void registerBelow(class_2960 anchor, class_2960 id, GuiLayer layer) {
                FabricHudLayers.below(anchor, id, layer);
            }
        });
        // Render listeners belong to a single screen, so the post-render hook is attached again
        // each time a screen finishes init.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
                ScreenEvents.afterRender(screen).register(FabricHudLayers::screenPost));
    }
}
