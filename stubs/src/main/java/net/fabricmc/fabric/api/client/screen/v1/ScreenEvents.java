// Stand-in for Fabric API's ScreenEvents: fired by the stand-in client when a screen is initialised, and per screen
// after it renders.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

    private ScreenEvents() {
    }

    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class,
            listeners -> (client, screen, scaledWidth, scaledHeight) -> {
                for (AfterInit listener : listeners) listener.afterInit(client, screen, scaledWidth, scaledHeight);
            });

    /** The after-render event of one screen. */
    public static Event<AfterRender> afterRender(class_437 screen) {
        // Made on first request and kept while the screen lives; Fabric API throws before the
        // screen's first init and replaces its events at each init.
        return AFTER_RENDER.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AfterRender.class,
                listeners -> (shown, drawContext, mouseX, mouseY, tickDelta) -> {
                    for (AfterRender listener : listeners) listener.afterRender(shown, drawContext, mouseX, mouseY, tickDelta);
                }));
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
