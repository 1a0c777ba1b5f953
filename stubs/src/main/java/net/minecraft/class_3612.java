// Stand-in for Minecraft's Fluids (class_3612): only what this mod calls.
package net.minecraft;

import java.util.function.Supplier;

/** The vanilla fluids: empty, water and lava, each with a source and a flowing form. */
public class class_3612 {
    public static final class_3611 field_15906 = register("empty", new Empty());
    public static final class_3609 field_15909;
    public static final class_3609 field_15910;
    public static final class_3609 field_15907;
    public static final class_3609 field_15908;

    static {
        Vanilla[] water = Vanilla.pair(1, 5, true, () -> class_2246.field_10382, () -> class_1802.field_8705);
        field_15909 = register("flowing_water", water[1]);
        field_15910 = register("water", water[0]);
        Vanilla[] lava = Vanilla.pair(2, 30, false, () -> class_2246.field_10164, () -> class_1802.field_8187);
        field_15907 = register("flowing_lava", lava[1]);
        field_15908 = register("lava", lava[0]);
    }

    private static <T extends class_3611> T register(String id, T fluid) {
        return class_2378.method_10226(class_7923.field_41173, id, fluid);
    }

    /** The fluid of an empty space. */
    private static final class Empty extends class_3611 {
        @Override public class_1792 method_15774() { return class_1802.field_8162; }
        @Override public boolean method_15793(class_3610 state) { return false; }
        @Override public int method_15779(class_3610 state) { return 0; }
        @Override public float method_15788(class_3610 state, class_1922 level, class_2338 pos) { return 0; }
        @Override public float method_20784(class_3610 state) { return 0; }
        @Override protected class_243 method_15782(class_1922 level, class_2338 pos, class_3610 state) { return class_243.field_1353; }
        @Override public int method_15789(class_4538 level) { return 0; }
        @Override protected float method_15784() { return 0; }
        @Override protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
    }

    /** Water or lava, source or flowing. */
    private static class Vanilla extends class_3609 {
        private final boolean source;
        private final int dropOff;
        private final int tickDelay;
        private final boolean convertsToSource;
        private final Supplier<class_2248> block;
        private final Supplier<class_1792> bucket;
        private Vanilla other;

        private Vanilla(boolean source, int dropOff, int tickDelay, boolean convertsToSource, Supplier<class_2248> block, Supplier<class_1792> bucket) {
            this.source = source;
            this.dropOff = dropOff;
            this.tickDelay = tickDelay;
            this.convertsToSource = convertsToSource;
            this.block = block;
            this.bucket = bucket;
        }

        static Vanilla[] pair(int dropOff, int tickDelay, boolean convertsToSource, Supplier<class_2248> block, Supplier<class_1792> bucket) {
            Vanilla still = new Vanilla(true, dropOff, tickDelay, convertsToSource, block, bucket);
            Vanilla flowing = new Flowing(dropOff, tickDelay, convertsToSource, block, bucket);
            still.other = flowing;
            flowing.other = still;
            return new Vanilla[] {still, flowing};
        }

        @Override public class_3611 method_15751() { return source ? other : this; }
        @Override public class_3611 method_15750() { return source ? this : other; }
        /**
         * The stub fixes this per pair: water answers true, as in Minecraft, but lava always
         * answers false instead of reading the level's lava source conversion game rule.
         */
        @Override protected boolean method_15737(class_1937 level) { return convertsToSource; }
        /**
         * The stub ignores the level, so lava always drops off by 2, while Minecraft's lava drops
         * off by 1 in ultra-warm dimensions.
         */
        @Override protected int method_15739(class_4538 level) { return dropOff; }
        /**
         * The stub ignores the level, so lava always waits 30 ticks, while Minecraft's lava waits
         * 10 in ultra-warm dimensions.
         */
        @Override public int method_15789(class_4538 level) { return tickDelay; }
        @Override public class_1792 method_15774() { return bucket.get(); }
        @Override public boolean method_15793(class_3610 state) { return source; }
        @Override public int method_15779(class_3610 state) { return source ? 8 : state.method_11654(field_15900); }

        @Override
        protected class_2680 method_15790(class_3610 state) {
            return block.get().method_9564().method_11657(class_2404.field_11278, class_2404.legacyLevel(state));
        }
    }

    private static final class Flowing extends Vanilla {
        private Flowing(int dropOff, int tickDelay, boolean convertsToSource, Supplier<class_2248> block, Supplier<class_1792> bucket) {
            super(false, dropOff, tickDelay, convertsToSource, block, bucket);
        }

        @Override
        protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
            super.method_15775(builder);
            builder.method_11667(field_15900);
        }
    }
}
