// Stand-in for Minecraft's Heightmap (class_2902): only what this mod calls.
package net.minecraft;

public class class_2902 {
    /** Heightmap.Types */
    public static enum class_2903 {
        /** WORLD_SURFACE_WG */
        field_13194,
        /** WORLD_SURFACE */
        field_13202,
        /** OCEAN_FLOOR_WG */
        field_13195,
        /** OCEAN_FLOOR */
        field_13200,
        /** MOTION_BLOCKING */
        field_13197,
        /** MOTION_BLOCKING_NO_LEAVES */
        field_13203;

        /** getBlockPredicate: which blocks count for this heightmap (fluids do not count on the ocean floor maps). */
        public java.util.function.Predicate<class_2680> method_16402() {
            boolean floor = this == field_13195 || this == field_13200;
            return state -> !state.method_26215() && !(floor && (state.method_26204() == class_2246.field_10382 || state.method_26204() == class_2246.field_10164));
        }
    }
    private final class_2791 chunk;
    private final class_2903 type;
    private final int[] heights = new int[256];

    public class_2902(class_2791 chunk, class_2903 type) {
        this.chunk = chunk;
        this.type = type;
        java.util.Arrays.fill(heights, Integer.MIN_VALUE);
    }

    /** trackUpdate(x, y, z, state): a non-air block above the recorded top raises it. */
    public boolean method_12597(int x, int y, int z, class_2680 state) {
        int i = (x & 15) + (z & 15) * 16;
        if (!state.method_26215() && y + 1 > heights[i]) {
            heights[i] = y + 1;
            return true;
        }
        return false;
    }

    /** get(x, z): the first free height of the column, as tracked. */
    public int method_12603(int x, int z) {
        return heights[(x & 15) + (z & 15) * 16];
    }
}
