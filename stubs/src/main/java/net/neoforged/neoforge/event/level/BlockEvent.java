// Stand-in for NeoForge's BlockEvent: an event about one block of a level.
package net.neoforged.neoforge.event.level;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.ItemAbility;

public abstract class BlockEvent extends net.neoforged.bus.api.Event {
    private final class_1936 level;
    private final class_2338 pos;
    private final class_2680 state;

    public BlockEvent(class_1936 level, class_2338 pos, class_2680 state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public class_1936 getLevel() {
        return level;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent implements ICancellableEvent {
        private final class_1657 player;

        public BreakEvent(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
            super(level, pos, state);
            this.player = player;
        }

        public class_1657 getPlayer() {
            return player;
        }
    }

    public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
        private final class_1297 entity;

        public EntityPlaceEvent(class_1297 entity, class_1936 level, class_2338 pos, class_2680 state) {
            super(level, pos, state);
            this.entity = entity;
        }

        public class_1297 getEntity() {
            return entity;
        }
    }

    public static class FarmlandTrampleEvent extends BlockEvent implements ICancellableEvent {
        private final float fallDistance;
        private final class_1297 entity;

        public FarmlandTrampleEvent(class_1937 level, class_2338 pos, class_2680 state, float fallDistance, class_1297 entity) {
            super(level, pos, state);
            this.fallDistance = fallDistance;
            this.entity = entity;
        }

        public float getFallDistance() {
            return fallDistance;
        }

        public class_1297 getEntity() {
            return entity;
        }
    }

    /** Posted when a tool changes a block (flattening, stripping, tilling); listeners may change the result. */
    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final ItemAbility itemAbility;
        private final boolean simulate;
        private class_2680 finalState;

        /**
         * NeoForge builds this event from a UseOnContext and exposes that context's player and
         * held stack; this stub takes level and position directly and has neither.
         */
        public BlockToolModificationEvent(class_1936 level, class_2338 pos, class_2680 originalState, ItemAbility itemAbility,
                boolean simulate) {
            super(level, pos, originalState);
            this.itemAbility = itemAbility;
            this.simulate = simulate;
            this.finalState = originalState;
        }

        public ItemAbility getItemAbility() {
            return itemAbility;
        }

        public boolean isSimulated() {
            return simulate;
        }

        public void setFinalState(class_2680 finalState) {
            this.finalState = finalState;
        }

        public class_2680 getFinalState() {
            return finalState;
        }
    }
}
