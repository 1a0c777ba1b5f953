// Stand-in for NeoForge's RegisterGuiLayersEvent: collects HUD layers, placed above or below other layers (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    public RegisterGuiLayersEvent() {
    }

    private final List<Layer> layers = new ArrayList<>();

    /**
     * Only appends, unlike NeoForge, which throws on a duplicate id or on ordering against an
     * unregistered layer.
     */
    public void registerAbove(class_2960 other, class_2960 id, LayeredDraw layer) {
        layers.add(new Layer(id, other, true, layer));
    }

    public void registerBelow(class_2960 other, class_2960 id, LayeredDraw layer) {
        layers.add(new Layer(id, other, false, layer));
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public record Layer(class_2960 id, class_2960 other, boolean above, LayeredDraw draw) {
    }

    @FunctionalInterface
    public interface LayeredDraw {
        void render(class_332 guiGraphics, class_9779 deltaTracker);
    }
}
