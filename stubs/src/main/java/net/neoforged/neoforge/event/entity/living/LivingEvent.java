// Stand-in for NeoForge's LivingEvent: an event about one living entity.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Narrows getEntity to living entities; visibility starts at the given multiplier and each
 * modifyVisibility call multiplies it, so 1.0 then 0.5 twice gives 0.25.
 */
public abstract class LivingEvent extends EntityEvent {
    public LivingEvent(class_1309 entity) {
        super(entity);
    }

    @Override
    public class_1309 getEntity() {
        return (class_1309) super.getEntity();
    }

    public static class LivingVisibilityEvent extends LivingEvent {
        private final class_1297 lookingEntity;


        public class_1297 getLookingEntity() {
            return lookingEntity;
        }

        private double visibilityModifier;

        public LivingVisibilityEvent(class_1309 entity, class_1297 lookingEntity, double originalMultiplier) {
            super(entity);
            this.lookingEntity = lookingEntity;
            this.visibilityModifier = originalMultiplier;
        }

        /** Multiplies the visibility by the factor. */
        public void modifyVisibility(double factor) {
            visibilityModifier *= factor;
        }

        public double getVisibilityModifier() {
            return visibilityModifier;
        }
    }
}
