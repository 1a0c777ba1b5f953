// Stand-in for NeoForge's LivingChangeTargetEvent: posted when a mob picks a new target; cancelling keeps the old one.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's, this stub has no target type (mob or behaviour target) to read.
 */
public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private class_1309 newAboutToBeSetTarget;
    private final class_1309 originalAboutToBeSetTarget;

    public LivingChangeTargetEvent(class_1309 entity, class_1309 newAboutToBeSetTarget, class_1309 originalAboutToBeSetTarget) {
        super(entity);
        this.newAboutToBeSetTarget = newAboutToBeSetTarget;
        this.originalAboutToBeSetTarget = originalAboutToBeSetTarget;
    }

    public class_1309 getNewAboutToBeSetTarget() {
        return newAboutToBeSetTarget;
    }

    public void setNewAboutToBeSetTarget(class_1309 newAboutToBeSetTarget) {
        this.newAboutToBeSetTarget = newAboutToBeSetTarget;
    }

    public class_1309 getOriginalAboutToBeSetTarget() {
        return originalAboutToBeSetTarget;
    }
}
