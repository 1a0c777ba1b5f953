// Stand-in for Minecraft's Animal (class_1429): only what this mod calls.
package net.minecraft;

/** A breedable animal. */
public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 level) {
        super(type, level);
    }

    /** isFood */
    public abstract boolean method_6481(class_1799 stack);

    /** usePlayerItem: uses up one of the held stack unless the player is in creative mode. */
    protected void method_6475(class_1657 player, class_1268 hand, class_1799 stack) {
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (this.method_6481(stack) && this.method_5618() < 0) {
            this.method_6475(player, hand, stack);
            this.method_5614(Math.min(0, this.method_5618() + 2400));
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }
}
