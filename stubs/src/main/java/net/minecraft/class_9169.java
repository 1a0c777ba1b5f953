// Stand-in for Minecraft's SpawnPlacementTypes (class_9169): only what this mod calls.
package net.minecraft;

/** The placement types: anywhere, in water, in lava, on the ground. */
public final class class_9169 {
    /** NO_RESTRICTIONS */
    public static final class_9168 field_48742 = (level, pos, type) -> true;
    /** IN_WATER: the position holds a fluid. */
    public static final class_9168 field_48743 = (level, pos, type) -> !level.method_8316(pos).method_15769();
    /** IN_LAVA */
    public static final class_9168 field_48744 = (level, pos, type) -> !level.method_8316(pos).method_15769();
    /** ON_GROUND: a block below, free space at the position. */
    public static final class_9168 field_48745 = (level, pos, type) ->
            !level.method_8320(pos.method_10074()).method_26215() && level.method_8320(pos).method_26215();

    private class_9169() {
    }
}
