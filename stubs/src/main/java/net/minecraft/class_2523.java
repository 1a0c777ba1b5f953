// Stand-in for Minecraft's SugarCaneBlock (class_2523): only what this mod calls.
package net.minecraft;

/** A cane that grows up to three high next to water; AGE counts the random ticks to the next block. */
public class class_2523 extends class_2248 {
    public static final class_2758 field_11610 = class_2741.field_12498;
    private static final class_265 SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public class_2523(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_11610, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11610);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!state.method_26184(level, pos))
            level.method_22352(pos, true);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!level.method_22347(pos.method_10084()))
            return;
        int height = 1;
        while (level.method_8320(pos.method_10087(height)).method_27852(this))
            height++;
        if (height < 3) {
            int age = state.method_11654(field_11610);
            if (age == 15) {
                level.method_8501(pos.method_10084(), method_9564());
                level.method_8652(pos, state.method_11657(field_11610, 0), 4);
            } else {
                level.method_8652(pos, state.method_11657(field_11610, age + 1), 4);
            }
        }
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        if (!state.method_26184(level, pos))
            level.method_39279(pos, this, 1);
        return state;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        class_2680 below = level.method_8320(pos.method_10074());
        if (below.method_27852(this))
            return true;
        class_2248 b = below.method_26204();
        if (below.method_26164(class_3481.field_29822) || below.method_26164(class_3481.field_15466) || b == class_2246.field_10566
                || b == class_2246.field_10219 || b == class_2246.field_10102) {
            class_2338 ground = pos.method_10074();
            for (class_2350 d : new class_2350[] {class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
                class_3610 fluid = level.method_8316(ground.method_10093(d));
                if (fluid.method_15767(class_3486.field_15517) || level.method_8320(ground.method_10093(d)).method_27852(class_2246.field_10295))
                    return true;
            }
        }
        return false;
    }
}
