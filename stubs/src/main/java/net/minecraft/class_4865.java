// Stand-in for Minecraft's GrowingPlantHeadBlock (class_4865): only what this mod calls.
package net.minecraft;

/** The growing tip of a plant; AGE 25 stops it. Random ticks and bone meal grow it further. */
public abstract class class_4865 extends class_4863 implements class_2256 {
    public static final class_2758 field_22510 = class_2758.method_11867("age", 0, 25);
    private final double growPerTickProbability;

    protected class_4865(class_4970.class_2251 properties, class_2350 growthDirection, class_265 shape, boolean scheduleFluidTicks,
            double growPerTickProbability) {
        super(properties, growthDirection, shape, scheduleFluidTicks);
        this.growPerTickProbability = growPerTickProbability;
        method_9590(method_9564().method_11657(field_22510, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_22510);
    }

    protected abstract int method_26376(class_5819 random);

    protected abstract boolean method_24949(class_2680 state);

    @Override
    protected class_4865 method_24945() {
        return this;
    }

    @Override
    protected class_2680 method_24948(class_1936 level) {
        return method_9564().method_11657(field_22510, level.method_8409().method_43048(25));
    }

    /** getMaxAgeState: the state grown to the end (age 25), which stops growing. */
    public class_2680 method_38232(class_2680 state) {
        return state.method_11657(field_22510, 25);
    }

    protected class_2680 method_38233(class_2680 from, class_2680 to) {
        return to;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (state.method_11654(field_22510) < 25 && random.method_43058() < growPerTickProbability) {
            class_2338 next = pos.method_10093(field_22507);
            if (method_24949(level.method_8320(next)))
                level.method_8501(next, state.method_11657(field_22510, state.method_11654(field_22510) + 1));
        }
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        if (direction == field_22507.method_10153() && !state.method_26184(level, pos))
            level.method_39279(pos, this, 1);
        // A segment of this plant growing on: this one becomes body.
        if (direction == field_22507 && (neighborState.method_27852(this) || neighborState.method_27852(method_24946())))
            return method_38233(state, method_24946().method_9564());
        // No fluid tick is scheduled here, even when scheduleFluidTicks was set, unlike Minecraft,
        // which schedules one in that case.
        return state;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return method_24949(level.method_8320(pos.method_10093(field_22507)));
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        class_2338 next = pos.method_10093(field_22507);
        int age = Math.min(state.method_11654(field_22510) + 1, 25);
        for (int i = 0, n = method_26376(random); i < n && method_24949(level.method_8320(next)); i++) {
            level.method_8501(next, state.method_11657(field_22510, age));
            next = next.method_10093(field_22507);
            age = Math.min(age + 1, 25);
        }
    }
}
