// Stand-in for Minecraft's BigDripleafStemBlock (class_5802): only what this mod calls.
package net.minecraft;

/** The stem under a big dripleaf. */
public class class_5802 extends class_2383 implements class_2256, class_3737 {
    private static final class_265 SHAPE = class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 16.0, 11.0);

    public class_5802(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, class_2741.field_12508);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        if ((direction == class_2350.field_11033 || direction == class_2350.field_11036) && !state.method_26184(level, pos))
            level.method_39279(pos, this, 1);
        return state;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!state.method_26184(level, pos))
            level.method_22352(pos, true);
    }

    /**
     * Always false here, while Minecraft lets bone meal grow the dripleaf on top of this stem when
     * there is room above it; growing also does nothing here.
     */
    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) { return false; }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) { return true; }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
    }
}
