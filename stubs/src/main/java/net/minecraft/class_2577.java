// Stand-in for Minecraft's CarpetBlock (class_2577): only what this mod calls.
package net.minecraft;

/** A one-pixel layer that needs a block below. */
public class class_2577 extends class_2248 {
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    public class_2577(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        return !level.method_8320(pos.method_10074()).method_26215();
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        return !state.method_26184(level, pos) ? class_2246.field_10124.method_9564() : state;
    }
}
