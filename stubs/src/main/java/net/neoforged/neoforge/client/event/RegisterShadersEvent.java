// Stand-in for NeoForge's RegisterShadersEvent: lets mods load core shaders (mod bus).
package net.neoforged.neoforge.client.event;

import java.io.IOException;
import java.util.function.Consumer;

import net.minecraft.class_5912;
import net.minecraft.class_5944;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterShadersEvent extends Event implements IModBusEvent {
    private final class_5912 resourceProvider;

    public RegisterShadersEvent(class_5912 resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public class_5912 getResourceProvider() {
        return resourceProvider;
    }

    /** Hands the loaded shader to the callback. */
    public void registerShader(class_5944 shaderInstance, Consumer<class_5944> onLoaded) throws IOException {
        onLoaded.accept(shaderInstance);
    }
}
