// Stand-in for NeoForge's LivingExperienceDropEvent: posted with the experience a dying entity drops; listeners may change it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Keeps the original experience fixed; only setDroppedExperience changes the dropped amount, which
 * starts at the value the poster passed.
 */
public class LivingExperienceDropEvent extends LivingEvent implements ICancellableEvent {
    private final class_1657 attackingPlayer;
    private final int originalExperience;
    private int droppedExperience;

    public LivingExperienceDropEvent(class_1309 entity, class_1657 attackingPlayer, int originalExperience, int droppedExperience) {
        super(entity);
        this.attackingPlayer = attackingPlayer;
        this.originalExperience = originalExperience;
        this.droppedExperience = droppedExperience;
    }

    public class_1657 getAttackingPlayer() {
        return attackingPlayer;
    }

    public int getOriginalExperience() {
        return originalExperience;
    }

    public int getDroppedExperience() {
        return droppedExperience;
    }

    public void setDroppedExperience(int droppedExperience) {
        this.droppedExperience = droppedExperience;
    }
}
