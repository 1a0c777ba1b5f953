/*
 * Relays NeoForge's GUI-layer and menu-screen registration events to common listeners. Each
 * NeoForge event is wrapped in a common event object and posted on AbyssEventBus, and every call
 * on that wrapper goes straight to the NeoForge event. installHooks separately puts the NeoForge
 * GuiPlatformHooks in place.
 */
package net.valronia.theabyss.neoforge.client;

import net.minecraft.class_437;
import net.minecraft.class_3936;
import net.minecraft.class_2960;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.valronia.theabyss.platform.client.gui.GuiLayer;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.services.GuiPlatformHooks;

/// Bridges NeoForge's menu-screen and GUI-layer registration events onto the common
/// event wrappers posted on [AbyssEventBus].
public final class NeoForgeGuiRegistrations {
    private NeoForgeGuiRegistrations() {}

    /// Installs the NeoForge [GuiPlatformHooks] implementation.
    public static void installHooks() {
        // A fresh hooks instance is installed on each call.
        GuiPlatformHooks.install(new NeoForgeGuiPlatformHooks());
    }

    /// Subscribes the bridging listeners.
    public static void register(IEventBus bus) {
        // The anonymous wrapper keeps the NeoForge event e, so common listeners register directly
        // into it while the post runs.
        bus.addListener(RegisterGuiLayersEvent.class, e -> AbyssEventBus.post(new net.valronia.theabyss.platform.client.event.RegisterGuiLayersEvent() {
            @Override
            public void registerAbove(class_2960 other, class_2960 id, GuiLayer layer) {
                // The method reference adapts the common GuiLayer to NeoForge's layer callback,
                // calling its render method.
                e.registerAbove(other, id, layer::render);
            }

            @Override
            public void registerBelow(class_2960 other, class_2960 id, GuiLayer layer) {
                e.registerBelow(other, id, layer::render);
            }
        }));

        bus.addListener(RegisterMenuScreensEvent.class, e -> AbyssEventBus.post(new net.valronia.theabyss.platform.client.event.RegisterMenuScreensEvent() {
            @Override
            public <M extends class_1703, U extends class_437 & class_3936<M>> void register(
                    class_3917<? extends M> type,
                    net.valronia.theabyss.platform.client.event.RegisterMenuScreensEvent.ScreenConstructor<M, U> constructor) {
                // The constructor reference turns the common ScreenConstructor into the factory
                // NeoForge expects.
                e.register(type, constructor::create);
            }
        }));
    }
}
