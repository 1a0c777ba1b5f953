// Stand-in for Minecraft's FlowingFluid (class_3609): only what this mod calls.
package net.minecraft;

/**
 * A fluid with a source and a flowing form. The flowing states carry LEVEL (1..8) and FALLING.
 * A scheduled tick lets a fluid pour down into free space, spread sideways losing method_15739
 * levels per block, and a flowing block without a feeding neighbour drains away.
 */
public abstract class class_3609 extends class_3611 {
    public static final class_2746 field_15902 = class_2746.method_11825("falling");
    public static final class_2758 field_15900 = class_2758.method_11867("level", 1, 8);

    @Override
    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
        builder.method_11667(field_15902);
    }

    public abstract class_3611 method_15751();

    public abstract class_3611 method_15750();

    /** The flowing state with the given amount. */
    public class_3610 method_15728(int amount, boolean falling) {
        return method_15751().method_15785().method_11657(field_15900, amount).method_11657(field_15902, falling);
    }

    /** The source state. */
    public class_3610 method_15729(boolean falling) {
        return method_15750().method_15785().method_11657(field_15902, falling);
    }

    /** getLegacyLevel: the LiquidBlock LEVEL a fluid state is stored as (0 source, 8 - amount flowing, +8 falling). */
    protected static int method_15741(class_3610 state) {
        return class_2404.legacyLevel(state);
    }

    /**
     * Always false in this stub, so method_15727 never turns a spot between two sources into a new
     * source; in the game each fluid decides, and water can.
     */
    protected boolean method_15737(class_1937 level) { return false; }

    protected int method_15733(class_4538 level) { return 4; }

    /** Ticks between two spreads (water's 5 unless a fluid says otherwise). */
    @Override
    public int method_15789(class_4538 level) { return 5; }

    protected int method_15739(class_4538 level) { return 1; }

    @Override
    public boolean method_15780(class_3611 fluid) {
        return fluid == method_15750() || fluid == method_15751();
    }

    @Override
    public float method_15788(class_3610 state, class_1922 level, class_2338 pos) {
        return method_20784(state);
    }

    @Override
    public float method_20784(class_3610 state) {
        return state.method_15761() / 9.0F;
    }

    @Override
    protected class_243 method_15782(class_1922 level, class_2338 pos, class_3610 state) {
        double dx = 0, dz = 0;
        for (class_2350 d : new class_2350[] {class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
            class_3610 other = level.method_8316(pos.method_10093(d));
            if (method_15780(other.method_15772())) {
                float diff = state.method_20785() - other.method_20785();
                dx += d.method_10148() * diff;
                dz += d.method_10165() * diff;
            }
        }
        double len = Math.sqrt(dx * dx + dz * dz);
        return len == 0 ? class_243.field_1353 : new class_243(dx / len, 0, dz / len);
    }

    @Override
    protected float method_15784() {
        return 100.0F;
    }

    /** The state this position should hold, judged from its neighbours. */
    protected class_3610 method_15727(class_1937 level, class_2338 pos) {
        class_3610 above = level.method_8316(pos.method_10084());
        if (method_15780(above.method_15772()))
            return method_15728(8, true);
        int best = 0;
        int sources = 0;
        for (class_2350 d : new class_2350[] {class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
            class_3610 other = level.method_8316(pos.method_10093(d));
            if (method_15780(other.method_15772())) {
                if (other.method_15771()) sources++;
                best = Math.max(best, other.method_15761());
            }
        }
        if (sources >= 2 && method_15737(level))
            return method_15729(false);
        int amount = best - method_15739(level);
        return amount <= 0 ? class_3612.field_15906.method_15785() : method_15728(amount, false);
    }

    @Override
    protected void method_15778(class_1937 level, class_2338 pos, class_3610 state) {
        if (!state.method_15771()) {
            class_3610 fresh = method_15727(level, pos);
            // A changed state is set but not rescheduled in this stub, unlike the game, which
            // schedules a new tick for it.
            if (fresh != state) {
                level.method_8652(pos, fresh.method_15769() ? class_2246.field_10124.method_9564() : fresh.method_15759(), 3);
                if (fresh.method_15769()) return;
                state = fresh;
            }
        }
        spread(level, pos, state);
    }

    /** Pours down into free space, else flows sideways with one level less. */
    protected void spread(class_1937 level, class_2338 pos, class_3610 state) {
        class_2338 below = pos.method_10074();
        if (canFlowInto(level, below)) {
            setFluid(level, below, method_15728(8, true));
            return;
        }
        int amount = state.method_15771() ? 8 : state.method_11654(field_15900);
        int next = amount - method_15739(level);
        if (next <= 0) return;
        // Each open side gets the same flow; the game sends it only toward the nearest drop within
        // method_15733 blocks when there is one.
        for (class_2350 d : new class_2350[] {class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
            class_2338 side = pos.method_10093(d);
            class_3610 there = level.method_8316(side);
            if (canFlowInto(level, side) && (!method_15780(there.method_15772()) || there.method_15761() < next && !there.method_15771()))
                setFluid(level, side, method_15728(next, false));
        }
    }

    private boolean canFlowInto(class_1937 level, class_2338 pos) {
        if (level.method_31606(pos)) return false;
        class_2680 state = level.method_8320(pos);
        class_3610 fluid = state.method_26227();
        return (state.method_26215() || state.method_45474() && fluid.method_15769()) || method_15780(fluid.method_15772()) && !fluid.method_15771();
    }

    private void setFluid(class_1937 level, class_2338 pos, class_3610 fluid) {
        class_2680 current = level.method_8320(pos);
        if (current.method_26227() == fluid) return;
        level.method_8652(pos, fluid.method_15759(), 3);
        level.method_39281(pos, fluid.method_15772(), method_15789(level));
    }
}
