// Stand-in for NeoForge's LivingEntityUseItemEvent: posted when a living entity starts or finishes using an item.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Start and Finish share an item and a settable duration, and Finish adds a replaceable result
 * stack; NeoForge's Tick and Stop phases have no class here.
 */
public abstract class LivingEntityUseItemEvent extends LivingEvent {
    private final class_1799 item;
    private int duration;

    protected LivingEntityUseItemEvent(class_1309 entity, class_1799 item, int duration) {
        super(entity);
        this.item = item;
        this.duration = duration;
    }

    public class_1799 getItem() {
        return item;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public static class Start extends LivingEntityUseItemEvent implements ICancellableEvent {
        public Start(class_1309 entity, class_1799 item, int duration) {
            super(entity, item, duration);
        }
    }

    public static class Finish extends LivingEntityUseItemEvent {
        private class_1799 resultStack;

        public Finish(class_1309 entity, class_1799 item, int duration, class_1799 resultStack) {
            super(entity, item, duration);
            this.resultStack = resultStack;
        }

        public class_1799 getResultStack() {
            return resultStack;
        }

        public void setResultStack(class_1799 resultStack) {
            this.resultStack = resultStack;
        }
    }
}
