// Stand-in for NeoForge's SelectMusicEvent: posted when the client picks the music to play; listeners may change it.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_5195;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class SelectMusicEvent extends Event implements ICancellableEvent {
    private final class_5195 originalMusic;
    private class_5195 music;

    public SelectMusicEvent(class_5195 originalMusic, class_5195 music) {
        this.originalMusic = originalMusic;
        this.music = music;
    }

    public class_5195 getOriginalMusic() {
        return originalMusic;
    }

    public class_5195 getMusic() {
        return music;
    }

    public void setMusic(class_5195 music) {
        this.music = music;
    }
}
