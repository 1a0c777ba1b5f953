// Stand-in for Minecraft's EntityModelLoader / EntityModelSet (class_5599): layer definitions by location.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5599 {
    /** Filled by the layer registrations (Fabric's EntityModelLayerRegistry, the vanilla layers below). */
    public static final Map<class_5601, class_5607> LAYERS = new HashMap<>();

    public class_630 method_32072(class_5601 layer) {
        class_5607 def = LAYERS.get(layer);
        if (def == null) {
            var provider = net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry.providers().get(layer);
            if (provider != null) def = provider.createModelData();
        }
        // Here an unregistered minecraft layer gets a 64 by 64 player or humanoid mesh; Minecraft
        // throws for any layer without a definition.
        if (def == null) {
            if (layer.method_35743().method_12836().equals("minecraft")) {
                def = class_5607.method_32110(layer.method_35743().method_12832().startsWith("player")
                        ? class_591.method_32039(class_5605.field_27715, layer.method_35743().method_12832().contains("slim"))
                        : class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64);
            } else {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
        }
        return def.method_32109();
    }
}
