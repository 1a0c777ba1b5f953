// Stand-in for Minecraft's ServerboundPlayerActionPacket (class_2846): only what this mod calls.
package net.minecraft;

public class class_2846 implements class_2596<class_2792> {
    private final class_2847 action;
    private final class_2338 pos;
    private final class_2350 direction;
    private final int sequence;

    public class_2846(class_2847 action, class_2338 pos, class_2350 direction, int sequence) {
        this.action = action;
        this.pos = pos;
        this.direction = direction;
        this.sequence = sequence;
    }

    /** getAction. */
    public class_2847 method_12363() {
        return action;
    }

    /** getPos. */
    public class_2338 method_12362() {
        return pos;
    }

    /** The block actions a client reports. */
    public enum class_2847 {
        /** START_DESTROY_BLOCK. */
        field_12968,
        /** ABORT_DESTROY_BLOCK. */
        field_12971,
        /** STOP_DESTROY_BLOCK. */
        field_12973
    }
}
