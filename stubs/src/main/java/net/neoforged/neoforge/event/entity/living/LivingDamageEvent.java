// Stand-in for NeoForge's LivingDamageEvent: posted while damage is applied (Pre: the amount may change) and after (Post).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

/**
 * Both phases read the source and amounts from one shared DamageContainer, and Pre's setNewDamage
 * writes into that container, not into the event.
 */
public abstract class LivingDamageEvent extends LivingEvent {
    protected final DamageContainer container;

    protected LivingDamageEvent(class_1309 entity, DamageContainer container) {
        super(entity);
        this.container = container;
    }

    public class_1282 getSource() {
        return container.getSource();
    }

    public float getOriginalDamage() {
        return container.getOriginalDamage();
    }

    public float getNewDamage() {
        return container.getNewDamage();
    }

    public static class Pre extends LivingDamageEvent {
        public Pre(class_1309 entity, DamageContainer container) {
            super(entity, container);
        }

        public void setNewDamage(float damage) {
            container.setNewDamage(damage);
        }
    }

    public static class Post extends LivingDamageEvent {
        public Post(class_1309 entity, DamageContainer container) {
            super(entity, container);
        }

        public float getBlockedDamage() {
            return container.getBlockedDamage();
        }

        public float getReduction(DamageContainer.Reduction type) {
            return container.getReduction(type);
        }
    }
}
