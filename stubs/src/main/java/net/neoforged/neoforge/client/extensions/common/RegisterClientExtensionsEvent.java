// Stand-in for NeoForge's RegisterClientExtensionsEvent: collects client extensions of items and fluid types (mod bus).
package net.neoforged.neoforge.client.extensions.common;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    public RegisterClientExtensionsEvent() {
    }

    private final Map<class_1792, IClientItemExtensions> items = new LinkedHashMap<>();
    private final Map<FluidType, IClientFluidTypeExtensions> fluidTypes = new LinkedHashMap<>();

    public void registerItem(IClientItemExtensions extensions, class_1792... items) {
        // Registering an item again quietly replaces its extensions in this stub, whereas NeoForge
        // throws on a duplicate registration.
        for (class_1792 item : items) this.items.put(item, extensions);
    }

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... fluidTypes) {
        for (FluidType type : fluidTypes) this.fluidTypes.put(type, extensions);
    }

    public IClientItemExtensions item(class_1792 item) {
        return items.get(item);
    }

    public IClientFluidTypeExtensions fluidType(FluidType type) {
        return fluidTypes.get(type);
    }
}
