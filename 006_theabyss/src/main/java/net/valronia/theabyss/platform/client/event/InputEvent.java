/*
 * Groups two cancellable client input events under one base type. MouseScrollingEvent carries only
 * the vertical scroll amount. InteractionKeyMappingTriggered carries the hand and which of attack,
 * pick-block or use-item triggered it, all fixed, plus a swing-hand flag that listeners may
 * change.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1268;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/**
 * Client-side input events (mouse wheel, use/attack interaction).
 */
public abstract class InputEvent extends Event {

    /**
     * Fired when the user scrolls with their mouse wheel.
     *
     * @see ICancellableEvent
     */
    public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent {

        private final double scrollDeltaY;

        public MouseScrollingEvent(double scrollDeltaY) {
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getScrollDeltaY() {
            return scrollDeltaY;
        }
    }

    /**
     * Fired when interactions take place while the player interaction key mapping is pressed.
     */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {

        private final class_1268 hand;
        private final boolean attack;
        private final boolean pickBlock;
        private final boolean useItem;
        /**
         * The only non-final field, because setSwingHand lets listeners change whether the hand
         * swings.
         */
        private boolean swingHand;

        /**
         * The three action flags are stored as given; nothing checks that exactly one of them is
         * true.
         */
        public InteractionKeyMappingTriggered(
                class_1268 hand, boolean attack, boolean pickBlock, boolean useItem, boolean swingHand) {
            this.hand = hand;
            this.attack = attack;
            this.pickBlock = pickBlock;
            this.useItem = useItem;
            this.swingHand = swingHand;
        }

        public class_1268 getHand() {
            return hand;
        }

        public boolean isAttack() {
            return attack;
        }

        public boolean isPickBlock() {
            return pickBlock;
        }

        public boolean isUseItem() {
            return useItem;
        }

        /**
         * Returns the constructor value until a listener calls setSwingHand.
         */
        public boolean getSwingHand() {
            return swingHand;
        }

        public void setSwingHand(boolean swingHand) {
            this.swingHand = swingHand;
        }
    }
}
