// Stand-in for NeoForge's RegisterDimensionSpecialEffectsEvent: collects the special effects of dimension types (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_5294;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterDimensionSpecialEffectsEvent extends Event implements IModBusEvent {
    public RegisterDimensionSpecialEffectsEvent() {
    }

    private final Map<class_2960, class_5294> effects = new LinkedHashMap<>();

    public void register(class_2960 dimensionType, class_5294 effects) {
        this.effects.put(dimensionType, effects);
    }

    public Map<class_2960, class_5294> getEffects() {
        return effects;
    }
}
