// Stand-in for Minecraft's DoorBlock (class_2323): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A two-block door: using either half (when its set type opens by hand) toggles OPEN on both. */
public class class_2323 extends class_2248 {
    public static final class_2753 field_10938 = class_2741.field_12481;
    public static final class_2746 field_10945 = class_2741.field_12537;
    public static final class_2746 field_10940 = class_2741.field_12484;
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;
    private final class_8177 type;

    public class_2323(class_8177 type, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
        method_9590(method_9564().method_11657(field_10938, class_2350.field_11043).method_11657(field_10945, false).method_11657(field_10940, false)
                .method_11657(field_10946, class_2756.field_12607));
    }

    public class_8177 method_51169() { return type; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10938, field_10945, field_10940);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        // Placement here sets neither a hinge side nor power from redstone, and Minecraft's door
        // sets both.
        return context.method_8045().method_8320(pos.method_10084()).method_26166(context)
                ? method_9564().method_11657(field_10938, context.method_8042()).method_11657(field_10946, class_2756.field_12607)
                : null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        level.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        class_2756 half = state.method_11654(field_10946);
        // Only OPEN is copied from the other half here, and a lower half that loses its support
        // below stays. Minecraft's door copies the whole neighbour state and drops an unsupported
        // lower half.
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036))
            return neighborState.method_27852(this) && neighborState.method_11654(field_10946) != half
                    ? state.method_11657(field_10945, neighborState.method_11654(field_10945))
                    : class_2246.field_10124.method_9564();
        return state;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!type.comp_1471())
            return class_1269.field_5811;
        state = state.method_28493(field_10945);
        level.method_8652(pos, state, 10);
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 otherState = level.method_8320(other);
        if (otherState.method_27852(this))
            level.method_8652(other, otherState.method_11657(field_10945, state.method_11654(field_10945)), 10);
        return class_1269.method_29236(level.method_8608());
    }
}
