// Stand-in for NeoForge's MobEffectEvent: posted when a mob effect is checked, added, expires or is removed.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Each subclass builds on the shared effect instance: Added adds the old instance and a source,
 * and Applicable adds a result. Here getApplicationResult takes the fallback as an argument, so
 * DEFAULT with false gives false and APPLY gives true either way.
 */
public abstract class MobEffectEvent extends LivingEvent {
    private final class_1293 effectInstance;

    protected MobEffectEvent(class_1309 entity, class_1293 effectInstance) {
        super(entity);
        this.effectInstance = effectInstance;
    }

    public class_1293 getEffectInstance() {
        return effectInstance;
    }

    public static class Added extends MobEffectEvent {
        private final class_1293 oldEffectInstance;
        private final class_1297 effectSource;

        public Added(class_1309 entity, class_1293 effectInstance, class_1293 oldEffectInstance, class_1297 effectSource) {
            super(entity, effectInstance);
            this.oldEffectInstance = oldEffectInstance;
            this.effectSource = effectSource;
        }

        public class_1293 getOldEffectInstance() {
            return oldEffectInstance;
        }

        public class_1297 getEffectSource() {
            return effectSource;
        }
    }

    public static class Applicable extends MobEffectEvent {
        private final class_1297 effectSource;

        public Applicable(class_1309 entity, class_1293 effectInstance, class_1297 effectSource) {
            super(entity, effectInstance);
            this.effectSource = effectSource;
        }

        public class_1297 getEffectSource() {
            return effectSource;
        }

        private Result result = Result.DEFAULT;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        /** Whether the effect goes on: DEFAULT leaves it to the effect's own check. */
        public boolean getApplicationResult(boolean byDefault) {
            return result == Result.APPLY || (result == Result.DEFAULT && byDefault);
        }

        public enum Result {
            APPLY,
            DEFAULT,
            DO_NOT_APPLY
        }
    }

    public static class Expired extends MobEffectEvent implements ICancellableEvent {
        public Expired(class_1309 entity, class_1293 effectInstance) {
            super(entity, effectInstance);
        }
    }

    public static class Remove extends MobEffectEvent implements ICancellableEvent {
        public Remove(class_1309 entity, class_1293 effectInstance) {
            super(entity, effectInstance);
        }
    }
}
