// Stand-in for Minecraft's InteractionResult (class_1269): only what this mod calls.
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_21467, field_5811, field_5814;

    /** SUCCESS on the client, CONSUME on the server. */
    public static class_1269 method_29236(boolean isClient) {
        return isClient ? field_5812 : field_21466;
    }

    /** Whether the action went through (anything but PASS and FAIL). */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466 || this == field_21467;
    }

    /** Whether the hand swings. */
    public boolean method_23666() {
        return this == field_5812;
    }
}
