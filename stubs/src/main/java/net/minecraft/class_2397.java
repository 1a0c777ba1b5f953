// Stand-in for Minecraft's LeavesBlock (class_2397): only what this mod calls.
package net.minecraft;

/**
 * Leaves keep DISTANCE, the steps to the nearest log (1..7); leaves at 7 that are not
 * PERSISTENT (placed by a player) decay on a random tick.
 */
public class class_2397 extends class_2248 {
    public static final class_2758 field_11199 = class_2741.field_12541;
    public static final class_2746 field_11200 = class_2741.field_12514;

    public class_2397(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_11199, 7).method_11657(field_11200, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11199, field_11200);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return updateDistance(method_9564().method_11657(field_11200, true), context.method_8045(), context.method_8037());
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        int distance = distanceFrom(neighborState) + 1;
        if (distance != 1 || state.method_11654(field_11199) != distance)
            level.method_39279(pos, this, 1);
        return state;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        level.method_8652(pos, updateDistance(state, level, pos), 3);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Decaying leaves are removed here without dropping anything; Minecraft drops their loot
        // first.
        if (!state.method_11654(field_11200) && state.method_11654(field_11199) == 7)
            level.method_8650(pos, false);
    }

    private static class_2680 updateDistance(class_2680 state, class_1936 level, class_2338 pos) {
        int distance = 7;
        for (class_2350 d : class_2350.values()) {
            distance = Math.min(distance, distanceFrom(level.method_8320(pos.method_10093(d))) + 1);
            if (distance == 1) break;
        }
        return state.method_11657(field_11199, distance);
    }

    private static int distanceFrom(class_2680 neighbor) {
        // Instances of class_2465 also count as distance 0 here, while Minecraft tests only the
        // tag.
        if (neighbor.method_26164(class_3481.field_15475) || neighbor.method_26204() instanceof class_2465)
            return 0;
        return neighbor.method_28498(field_11199) ? neighbor.method_11654(field_11199) : 7;
    }
}
