// Stand-in for NeoForge's TextureAtlasStitchedEvent: posted after a texture atlas is built (mod bus).
package net.neoforged.neoforge.client.event;

import net.minecraft.class_1059;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class TextureAtlasStitchedEvent extends Event implements IModBusEvent {
    private final class_1059 atlas;

    public TextureAtlasStitchedEvent(class_1059 atlas) {
        this.atlas = atlas;
    }

    public class_1059 getAtlas() {
        return atlas;
    }
}
