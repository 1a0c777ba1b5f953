// Stand-in for Fabric API's FluidRenderHandlerRegistry: how each fluid is drawn, and which blocks let fluids show
// through.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_3611;

public final class FluidRenderHandlerRegistry {
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();
    private final Map<class_3611, SimpleFluidRenderHandler> handlers = new LinkedHashMap<>();
    private final Set<class_2248> transparent = new HashSet<>();

    private FluidRenderHandlerRegistry() {
    }

    public void register(class_3611 fluid, SimpleFluidRenderHandler renderer) {
        handlers.put(fluid, renderer);
    }

    public SimpleFluidRenderHandler get(class_3611 fluid) {
        return handlers.get(fluid);
    }

    public void setBlockTransparency(class_2248 block, boolean transparent) {
        if (transparent) this.transparent.add(block);
        else this.transparent.remove(block);
    }

    public boolean isBlockTransparent(class_2248 block) {
        return transparent.contains(block);
    }
}
