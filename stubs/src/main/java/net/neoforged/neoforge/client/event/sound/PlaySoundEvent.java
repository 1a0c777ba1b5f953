// Stand-in for NeoForge's PlaySoundEvent: posted when a sound is about to play; listeners may replace it (null: silence).
package net.neoforged.neoforge.client.event.sound;

import net.minecraft.class_1113;
import net.neoforged.bus.api.Event;

public class PlaySoundEvent extends Event {
    private final class_1113 originalSound;
    private class_1113 sound;

    public PlaySoundEvent(class_1113 originalSound, class_1113 sound) {
        this.originalSound = originalSound;
        this.sound = sound;
    }

    public class_1113 getOriginalSound() {
        return originalSound;
    }

    public class_1113 getSound() {
        return sound;
    }

    public void setSound(class_1113 sound) {
        this.sound = sound;
    }
}
