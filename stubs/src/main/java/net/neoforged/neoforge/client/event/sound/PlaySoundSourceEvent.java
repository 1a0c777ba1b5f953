// Stand-in for NeoForge's PlaySoundSourceEvent: posted when a sound starts playing on a channel.
package net.neoforged.neoforge.client.event.sound;

import net.minecraft.class_1113;
import net.minecraft.class_4224;
import net.neoforged.bus.api.Event;

public class PlaySoundSourceEvent extends Event {
    private final class_4224 channel;
    private final class_1113 sound;

    public PlaySoundSourceEvent(class_4224 channel, class_1113 sound) {
        this.channel = channel;
        this.sound = sound;
    }

    public class_4224 getChannel() {
        return channel;
    }

    public class_1113 getSound() {
        return sound;
    }
}
