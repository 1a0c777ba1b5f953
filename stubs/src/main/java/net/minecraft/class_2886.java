// Stand-in for Minecraft's ServerboundUseItemPacket (class_2886): only what this mod calls.
package net.minecraft;

public class class_2886 implements class_2596<class_2792> {
    private final class_1268 hand;
    private final int sequence;

    public class_2886(class_1268 hand, int sequence, float yaw, float pitch) {
        this.hand = hand;
        this.sequence = sequence;
    }

    /** getHand. */
    public class_1268 method_12551() {
        return hand;
    }

    /** getSequence. */
    public int method_42080() {
        return sequence;
    }
}
