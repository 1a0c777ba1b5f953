// Stand-in for Minecraft's ItemInteractionResult (class_9062): only what this mod calls.
package net.minecraft;

/** The answer of a block to a use with an item in hand. */
public enum class_9062 {
    field_47728, field_47729, field_47730, field_47731, field_47732, field_47733;

    /** SUCCESS on the client, CONSUME on the server. */
    public static class_9062 method_55644(boolean isClient) {
        return isClient ? field_47728 : field_47729;
    }

    /** The plain interaction result this maps to. */
    public class_1269 method_55645() {
        return switch (this) {
            case field_47728 -> class_1269.field_5812;
            case field_47729 -> class_1269.field_21466;
            case field_47730 -> class_1269.field_21467;
            case field_47731, field_47732 -> class_1269.field_5811;
            case field_47733 -> class_1269.field_5814;
        };
    }

    public boolean method_55643() {
        return method_55645().method_23665();
    }
}
