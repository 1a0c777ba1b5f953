// Stand-in for Minecraft's DoublePlantBlock (class_2320): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A two-block plant: the lower half stands on the ground, the upper half on the lower. */
public class class_2320 extends class_2261 {
    public static final class_2754<class_2756> field_10929 = class_2741.field_12533;

    public class_2320(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_10929, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10929);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_1937 level = context.method_8045();
        // Placement here checks only that the block above can be replaced, while Minecraft's
        // double plant also refuses a spot in the topmost layer of the world, where no upper half
        // would fit.
        return level.method_8320(pos.method_10084()).method_26166(context) ? super.method_9605(context) : null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        level.method_8652(pos.method_10084(), state.method_11657(field_10929, class_2756.field_12609), 3);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        if (state.method_11654(field_10929) != class_2756.field_12609)
            return super.method_9558(state, level, pos);
        class_2680 below = level.method_8320(pos.method_10074());
        return below.method_27852(this) && below.method_11654(field_10929) == class_2756.field_12607;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        class_2756 half = state.method_11654(field_10929);
        // The other half went away: this half goes too.
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036)
                && (!neighborState.method_27852(this) || neighborState.method_11654(field_10929) == half))
            return class_2246.field_10124.method_9564();
        return half == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(level, pos)
                ? class_2246.field_10124.method_9564()
                : state;
    }

    /** Places both halves of state at pos and above. */
    public static void method_10021(class_1936 level, class_2680 state, class_2338 pos, int flags) {
        level.method_8652(pos, state.method_11657(field_10929, class_2756.field_12607), flags);
        level.method_8652(pos.method_10084(), state.method_11657(field_10929, class_2756.field_12609), flags);
    }
}
