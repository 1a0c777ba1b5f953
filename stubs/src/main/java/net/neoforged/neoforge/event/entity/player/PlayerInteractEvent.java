// Stand-in for NeoForge's PlayerInteractEvent: posted when a player clicks a block, an entity or the air with a hand.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.util.TriState;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final class_1268 hand;
    private final class_2338 pos;
    private final class_2350 face;

    protected PlayerInteractEvent(class_1657 player, class_1268 hand, class_2338 pos, class_2350 face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public class_1268 getHand() {
        return hand;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2350 getFace() {
        return face;
    }

    /** The stack in the hand that interacts. */
    public class_1799 getItemStack() {
        return getEntity().method_5998(hand);
    }

    public class_1937 getLevel() {
        return getEntity().method_37908();
    }

    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
        private final class_1297 target;

        public EntityInteract(class_1657 player, class_1268 hand, class_1297 target) {
            super(player, hand, target.method_24515(), null);
            this.target = target;
        }

        public class_1297 getTarget() {
            return target;
        }
    }

    public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * Unlike NeoForge, whose LeftClickBlock also takes the click action and lets listeners set
         * use-block and use-item results, this stub has neither.
         */
        public LeftClickBlock(class_1657 player, class_2338 pos, class_2350 face) {
            super(player, class_1268.field_5808, pos, face);
        }
    }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final class_3965 hitVec;

        public RightClickBlock(class_1657 player, class_1268 hand, class_2338 pos, class_3965 hitVec) {
            super(player, hand, pos, hitVec.method_17780());
            this.hitVec = hitVec;
        }

        public class_3965 getHitVec() {
            return hitVec;
        }

        private TriState useBlock = TriState.DEFAULT;
        private TriState useItem = TriState.DEFAULT;

        public TriState getUseBlock() {
            return useBlock;
        }

        public void setUseBlock(TriState triggerBlock) {
            useBlock = triggerBlock;
        }

        public TriState getUseItem() {
            return useItem;
        }

        public void setUseItem(TriState triggerItem) {
            useItem = triggerItem;
        }
    }

    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickItem(class_1657 player, class_1268 hand) {
            super(player, hand, player.method_24515(), null);
        }
    }
}
