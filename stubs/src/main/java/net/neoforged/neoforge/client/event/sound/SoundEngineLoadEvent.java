// Stand-in for NeoForge's SoundEngineLoadEvent: posted when the sound engine (re)loads (mod bus).
package net.neoforged.neoforge.client.event.sound;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class SoundEngineLoadEvent extends Event implements IModBusEvent {
    public SoundEngineLoadEvent() {
    }
}
