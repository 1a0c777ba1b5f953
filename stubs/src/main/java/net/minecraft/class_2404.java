// Stand-in for Minecraft's LiquidBlock (class_2404): only what this mod calls.
package net.minecraft;

/**
 * The block form of a flowing fluid. LEVEL 0 is the source, 1..7 flowing water with 8 - LEVEL
 * left, 8 and above falling. Placing or disturbing it schedules a fluid tick, which lets the fluid
 * spread.
 */
public class class_2404 extends class_2248 {
    public static final class_2758 field_11278 = class_2758.method_11867("level", 0, 15);
    protected final class_3609 field_11279;

    public class_2404(class_3609 fluid, class_4970.class_2251 properties) {
        super(properties.method_9634().method_51371());
        this.field_11279 = fluid;
        method_9590(method_9564().method_11657(field_11278, 0));
    }

    /** The LEVEL value a fluid state is stored as. */
    public static int legacyLevel(class_3610 state) {
        if (state.method_15771()) return 0;
        int level = 8 - Math.min(state.method_15761(), 8);
        return state.method_28498(class_3609.field_15902) && state.method_11654(class_3609.field_15902) ? level + 8 : level;
    }

    public class_3609 theabyss$fluid() {
        return field_11279;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11278);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        int level = state.method_11654(field_11278);
        if (level == 0) return field_11279.method_15729(false);
        if (level >= 8) return field_11279.method_15728(8, true);
        return field_11279.method_15728(8 - level, false);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        level.method_39281(pos, state.method_26227().method_15772(), field_11279.method_15789(level));
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        level.method_39281(pos, state.method_26227().method_15772(), field_11279.method_15789(level));
        return state;
    }
}
