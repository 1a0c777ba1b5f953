// Stand-in for Minecraft's DimensionTransition / TeleportTarget (class_5454): only what this mod calls.
package net.minecraft;

public record class_5454(class_3218 comp_2820, class_243 comp_2821, class_243 comp_2822, float comp_2823, float comp_2824,
        boolean comp_2825, class_5454.class_9823 comp_2864) {

    /** Runs nothing after the move. */
    public static final class_9823 field_52245 = entity -> {
    };

    public class_5454(class_3218 level, class_243 pos, class_243 speed, float yRot, float xRot, class_9823 post) {
        this(level, pos, speed, yRot, xRot, false, post);
    }

    /** What runs on the moved entity once it has arrived (the host calls it from its change-dimension path). */
    @FunctionalInterface
    public interface class_9823 {
        void onTransition(class_1297 entity);
    }
}
