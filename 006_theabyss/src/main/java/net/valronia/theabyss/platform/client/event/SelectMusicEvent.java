/*
 * Cancellable event that carries the music chosen so far; listeners may replace it with setMusic,
 * and getMusic returns the last value set.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_5195;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/**
 * Fired on the client to select the music for the player to hear.
 */
public class SelectMusicEvent extends Event implements ICancellableEvent {

    private class_5195 music;

    public SelectMusicEvent(class_5195 music) {
        this.music = music;
    }

    public class_5195 getMusic() {
        return music;
    }

    /**
     * No null check is made; each call overwrites the previous choice.
     */
    public void setMusic(class_5195 music) {
        this.music = music;
    }
}
