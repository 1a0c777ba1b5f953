/*
 * Carries a FOV modifier that listeners can read and replace, along with the player it applies to,
 * which cannot change; getNewFovModifier returns the last value set.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1657;
import net.valronia.theabyss.platform.event.Event;

/**
 * Fired to allow modification of the field-of-view modifier of a player.
 */
public class ComputeFovModifierEvent extends Event {

    private float newFovModifier;
    private final class_1657 player;

    public ComputeFovModifierEvent(float newFovModifier, class_1657 player) {
        this.newFovModifier = newFovModifier;
        this.player = player;
    }

    public float getNewFovModifier() {
        return newFovModifier;
    }

    /**
     * Sets the player's field-of-view modifier.
     */
    public void setNewFovModifier(float modifier) {
        // There is no clamping or validation, and each call overwrites the previous one, so the
        // last listener to set a value wins.
        this.newFovModifier = modifier;
    }

    public class_1657 getPlayer() {
        return player;
    }
}
