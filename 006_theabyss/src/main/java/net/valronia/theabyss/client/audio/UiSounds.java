/*
 * Keeps a weakly keyed, synchronized set of sound instances flagged as UI. mark adds an instance,
 * isUi tests for one, and carry moves the flag onto a replacement; VeilMuffle checks isUi when a
 * sound starts and on every tick.
 */
package net.valronia.theabyss.client.audio;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1113;

import org.jspecify.annotations.Nullable;

/**
 * A record of which sound instances are UI. Mark the instance where it is created; {@link VeilMuffle}
 * never muffles a marked sound.
 *
 * Weak keys: entries die with the instance.
 */
public final class UiSounds {
    /**
     * Membership follows the instances' equals and hashCode, as WeakHashMap does.
     */
    private static final Set<class_1113> MARKED =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private UiSounds() {}

    /** Mark a UI sound; null passes through unmarked. */
    public static <T extends class_1113> T mark(T sound) {
        if (sound != null) MARKED.add(sound);
        return sound;
    }

    /** Whether the audio layers must treat the sound as UI. */
    public static boolean isUi(@Nullable class_1113 sound) {
        return sound != null && MARKED.contains(sound);
    }

    /**
     * Carry the UI mark across an instance swap. Returns the replacement so callers can chain.
     */
    public static <T extends class_1113> T carry(@Nullable class_1113 from, T to) {
        // An unmarked or null from leaves to unmarked; to is returned either way.
        return isUi(from) ? mark(to) : to;
    }
}
