// Stand-in for NeoForge's ComputeFovModifierEvent: posted when the player's field-of-view modifier is computed; listeners may change it.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_1657;
import net.neoforged.bus.api.Event;

public class ComputeFovModifierEvent extends Event {
    private final class_1657 player;
    private final float fovModifier;
    private float newFovModifier;

    public ComputeFovModifierEvent(class_1657 player, float fovModifier, float newFovModifier) {
        this.player = player;
        this.fovModifier = fovModifier;
        this.newFovModifier = newFovModifier;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public float getFovModifier() {
        return fovModifier;
    }

    public float getNewFovModifier() {
        return newFovModifier;
    }

    public void setNewFovModifier(float newFovModifier) {
        this.newFovModifier = newFovModifier;
    }
}
